/*
 * Shows the about screen for the app. When the base activity calls setupView, the status bar is
 * switched to dark icons and bindViews looks up the screen's views and wires their clicks. The
 * version text comes from DeviceUtils.getAppVersion. The service agreement and privacy links each
 * open BaseWebViewActivity with a title and a page address passed as intent extras. No presenter
 * is created for this screen.
 */
package com.raltelix.one.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.raltelix.one.base.BaseActivity;
import com.raltelix.one.base.BaseWebViewActivity;
import com.raltelix.one.base.mvp.BasePresenter;
import com.raltelix.one.util.DeviceUtils;
import com.susan.seven.R;

public class AboutusActivity extends BaseActivity {

    /**
     * Launches this screen from any context, putting the caller's ref string under the "ref"
     * extra.
     */
    public static void start(Context context, String ref) {
        Intent intent = new Intent(context, AboutusActivity.class);
        intent.putExtra("ref", ref);
        context.startActivity(intent);
    }

    private ImageView backView;
    private TextView appNameView;
    private TextView versionView;
    private TextView channelView;

    private TextView serviceView;
    private TextView privacyView;
    private TextView icpView;
    private RelativeLayout channelLayout;
    private RelativeLayout serviceLayout;
    private LinearLayout versionLayout;


    /**
     * Returning null means no presenter is attached to this screen.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getPageName() {
        return "AboutusPage";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aboutus_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        bindViews();
    }


    /**
     * findViewById only finds these ids once the content view from getLayoutId is in place, so
     * this must run after the layout is set; setupView calls it after the status bar setup.
     */
    protected void bindViews(){
        backView = findViewById(R.id.iv_back);
        appNameView = findViewById(R.id.aboutus_app_name);
        versionView = findViewById(R.id.aboutus_app_version);
        channelView = findViewById(R.id.click_to_channel);
        serviceView = findViewById(R.id.tv_service);
        privacyView = findViewById(R.id.tv_privacy);
        icpView = findViewById(R.id.tv_icp);

        backView.setOnClickListener(this::onBackClicked);

        // String.valueOf turns whatever type getAppVersion returns into text before it is shown.
        versionView.setText(String.valueOf(DeviceUtils.getAppVersion(this)));

        serviceView.setOnClickListener(this::openServiceAgreement);
        privacyView.setOnClickListener(this::openPrivacyPolicy);
        channelView.setOnClickListener(this::onChannelClicked);

    }



    private void onBackClicked(View view){
        finish();
    }

    /**
     * Both link handlers build the same kind of intent: a title under "type" and a page address
     * under "url", both passed to BaseWebViewActivity.
     */
    private void openServiceAgreement(View view){
        Intent intent = new Intent(this, BaseWebViewActivity.class);
        intent.putExtra("type", "服务协议");
        intent.putExtra("url","https://static.example/h5/app/agreement.html");
        startActivity(intent);
    }

    private void openPrivacyPolicy(View view){
        Intent intent = new Intent(this, BaseWebViewActivity.class);
        intent.putExtra("type", "隐私政策");
        intent.putExtra("url","https://static.example/h5/app/privacy.html");
        startActivity(intent);
    }


    private void onChannelClicked(View view){
    }




    /**
     * CLICK_COUNT sizes clickTimes, so that array holds five timestamps; CLICK_INTERVAL_MS is one
     * second in milliseconds.
     */
    static final int CLICK_COUNT = 5;
    static final long CLICK_INTERVAL_MS = 1000;

    long[] clickTimes = new long[CLICK_COUNT];
    /**
     * Holds three timestamps, separate from the five in clickTimes.
     */
    long[] channelClickTimes = new long[3];

    private void onClickTimesUpdated(int count, long time) {
    }

    private void onChannelTimesUpdated(int count, long time){

    }

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
}
