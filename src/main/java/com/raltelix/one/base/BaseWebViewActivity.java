/*
 * Hosts a web page in AgentWeb for a URL passed in the launch intent. initView reads the url and
 * type extras and sets up the toolbar and back label. initData then builds the AgentWeb view
 * inside webContainer and loads the url. Pause, resume and destroy are passed to AgentWeb's web
 * lifecycle before the base class handles them, and the back key goes to AgentWeb first.
 */
package com.raltelix.one.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.raltelix.one.base.mvp.BasePresenter;
import com.just.agentweb.AgentWeb;
import com.susan.seven.R;

public class BaseWebViewActivity extends  BaseActivity {

    private static final String TAG = "BaseWebViewActivity";
    private LinearLayout webContainer;
    private TextView backText;
    private Toolbar toolbar;

    private String url;
    protected AgentWeb agentWeb;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen drives AgentWeb directly.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }
    @Override
    protected void initData() {
        // Uses url read in initView, so initView must run first.
        agentWeb = AgentWeb.with(this).setAgentWebParent(webContainer, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        try {
            // Lets the page show over the lock screen. A failure is only printed, so the page
            // still opens.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        toolbar = findViewById(R.id.tb_web);
        backText = findViewById(R.id.tv_back);
        webContainer = findViewById(R.id.web_container);

        if (getIntent() != null) {
            backText.setText("返回");
            String type = getIntent().getStringExtra("type");
            // A missing or empty type hides the toolbar; otherwise the type text replaces the
            // default back label.
            if (TextUtils.isEmpty(type)) {
               toolbar.setVisibility(View.GONE);
            } else {
                backText.setText(type);
            }
            url = getIntent().getStringExtra("url");
        }
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public boolean isBackEnabled() {
        // When the screen is opened with From set to locker_news, in any letter case, back is
        // disabled; any other source uses the base class rule.
        if ("locker_news".equalsIgnoreCase(getIntent().getStringExtra("From"))) {
            return false;
        }
        return super.isBackEnabled();
    }

    @Override
    protected void onDestroy() {
        // All three lifecycle forwards use agentWeb, which initData creates, so they rely on
        // initData having run.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // When agentWeb.handleKeyEvent reports the key as taken, the activity's own handling is skipped.
        if (agentWeb.handleKeyEvent(keycode, event)) {
            return true;
        }
        return super.onKeyDown(keycode, event);
    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }
}
