/*
 * Template for screens. onCreate inflates getLayoutId, builds the presenter, and runs the four
 * init hooks in a fixed order. It then registers a receiver that finishes the screen when the
 * close-all broadcast arrives, and onDestroy unregisters that receiver. Back presses pass through
 * isBackEnabled and then handleBackPress, so a subclass can block a press or redirect it.
 */
package com.raltelix.one.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.raltelix.one.base.mvp.BasePresenter;

/**
 * Base of every screen but FeedbackActivity: sets the layout, creates the presenter, then calls
 * initView, setupView, initData and initListener in that order.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    protected P presenter;

    /**
     * MainActivity's second back press sends getPackageName() + "closeAllActivtiy"; every screen
     * finishes on it.
     */
    private final BroadcastReceiver closeAllReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The presenter is made after the layout is set and before any hook runs, so every hook
        // can use both the views and the presenter.
        presenter = createPresenter();
        initView(savedInstanceState);
        setupView(savedInstanceState);
        initData();
        initListener();
        // The action is the package name plus a fixed suffix, so only broadcasts built with
        // exactly this string reach the receiver.
        IntentFilter filter = new IntentFilter(getPackageName() + "closeAllActivtiy");
        // Context.RECEIVER_NOT_EXPORTED exists from API 33 on and limits the receiver to
        // broadcasts from this app. Older versions take the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(closeAllReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeAllReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Each onCreate registers the receiver once, so each onDestroy must unregister it once,
        // before the activity is torn down.
        unregisterReceiver(closeAllReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When isBackEnabled returns false, the press is swallowed entirely.
        if (isBackEnabled()) {
            handleBackPress();
        }
    }

    public boolean isBackEnabled() {
        return true;
    }

    public void handleBackPress() {
        super.onBackPressed();
    }

    protected abstract P createPresenter();

    protected abstract String getPageName();

    protected abstract int getLayoutId();

    protected void initView(Bundle savedInstanceState) {
    }

    protected void setupView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initListener() {
    }
}
