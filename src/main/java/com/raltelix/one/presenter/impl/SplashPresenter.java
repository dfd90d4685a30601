/*
 * Loads the remote config for the splash. loadConfig reads the URL from the config_url string
 * through App, then runs fetch and parse on an RxJava io thread. It delivers either the
 * ConfigResponse or the error message to the SplashView on the main thread, and both paths end
 * with onLoadComplete. fetch returns the whole response body as UTF-8 text, and parse turns that
 * text into a ConfigResponse.
 */
package com.raltelix.one.presenter.impl;

import com.raltelix.one.App;
import com.raltelix.one.base.mvp.BasePresenter;
import com.susan.seven.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import contract.SplashView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import model.ConfigResponse;

public class SplashPresenter extends BasePresenter<SplashView> {

    public SplashPresenter(SplashView view) {
        super(view);
    }

    /**
     * Fetches the config from the config_url setting off the main thread and hands it to the view
     * on the main thread; onLoadComplete follows a success and a failure alike.
     */
    public void loadConfig() {
        // App.getInstance must already be set, so this can run only after Application.onCreate.
        String url = App.getInstance().getString(R.string.config_url);
        // fromCallable defers the work until subscribe. Any exception from fetch or parse,
        // including a JSON error, ends in the error branch.
        Observable.fromCallable(() -> parse(fetch(url)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    view.onConfigLoaded(config);
                    view.onLoadComplete();
                }, error -> {
                    // getMessage can be null for an exception built without a message, and
                    // showMessage then receives null.
                    view.showMessage(error.getMessage());
                    view.onLoadComplete();
                });
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // An error status makes getInputStream throw, so it ends in showMessage.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks until read returns -1. For example, a 10000-byte body
            // needs at least three reads, such as 4096, 4096 and 1808.
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // All bytes are decoded in one step, so a multibyte character split across two chunks
            // still decodes correctly.
            return out.toString("UTF-8");
        } finally {
            // Runs whether reading succeeded or threw.
            connection.disconnect();
        }
    }

    /**
     * {"requestInterval": minutes, "items": [{"key": ..., "value": ...}]}
     */
    private static ConfigResponse parse(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        // requestInterval is required, so getInt throws if it is absent or not a number. items is
        // optional, and leaving it out gives an empty list.
        ConfigResponse config = new ConfigResponse(json.getInt("requestInterval"));
        JSONArray items = json.optJSONArray("items");
        // The null check in the loop condition keeps the loop from running when items is absent.
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // Each item needs both a key and a value string. If either is absent, getString throws
            // and the whole load fails.
            config.getItems().add(new ConfigResponse.ConfigItem(item.getString("key"), item.getString("value")));
        }
        return config;
    }
}
