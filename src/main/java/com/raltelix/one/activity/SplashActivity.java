/*
 * Shows the launch screen, holds first use behind consent dialogs, then runs a progress bar that
 * leads to the main page. initView sizes the layouts, asks the presenter for fresh config when the
 * stored copy is older than its interval, and calls checkFirstOpen. Without the stored
 * privacy_agree flag, a new-user dialog appears. Declining it opens the privacy dialog, and
 * declining that ends the app, while agreeing in either stores the flag and calls startProgress.
 * startProgress posts progressRunnable, which fills the bar step by step and opens the main page
 * once the bar reaches 100; onDestroy removes any pending step.
 */
package com.raltelix.one.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.raltelix.one.App;
import com.raltelix.one.base.BaseActivity;
import com.raltelix.one.dialog.NewUserDialog;
import com.raltelix.one.dialog.PrivacyDialog;
import com.raltelix.one.main.MainActivity;
import com.raltelix.one.presenter.impl.SplashPresenter;
import com.raltelix.one.util.PrefsUtils;
import com.susan.seven.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity<SplashPresenter> implements contract.SplashView {

    public static final String TAG = "SplashActivity";
    public boolean resumed = false;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private LinearLayout normalLayout;
    private FrameLayout topLayout;
    private FrameLayout adLayout;
    private LinearLayout bottomLayout;
    private TextView skipView;
    private NewUserDialog dialog;

    /**
     * 跳转到主页面
     */
    public void goToMain() {
        // Opens the main page with a fixed source label, then finishes so that back navigation
        // does not return to the splash.
        MainActivity.start(this, "启动页");
        finish();
    }

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, SplashActivity.class);
        // The source label travels under this extra key; startWithRef writes the same key and adds
        // a ref extra beside it.
        intent.putExtra("com.syn.drama.from", from);
        context.startActivity(intent);
    }

    public static void startWithRef(Context context, String from, String ref) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("com.syn.drama.from", from);
        intent.putExtra("ref", ref);
        context.startActivity(intent);
    }

    private void showFirstOpenDialog() {
        // This dialog is reached only by declining the new-user dialog, and it is the last chance
        // to consent.
        dialog = new PrivacyDialog(this, new PrivacyDialog.PrivacyDialogListener() {
            @Override
            public void onAgree() {
                // These are the same consent writes as the new-user dialog's agree path; the
                // stored privacy_agree flag makes checkFirstOpen skip both dialogs on later
                // launches.
                PrefsUtils.getInstance().putString("first_open_app", "false");
                PrefsUtils.getInstance().putBoolean("privacy_agree", true);
                App.getInstance().setStatus(0);
                startProgress();
            }

            @Override
            public void onCancel() {
                //终止应用
                finishAffinity();
                // finishAffinity closes this task's activities, then System.exit ends the whole
                // process, so declining here leaves nothing of the app running.
                System.exit(0); // 立即终止应用
            }
        });
        dialog.show();
    }

    @Override
    protected String getPageName() {
        return "SplashPage";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.splash_activity;
    }

    private ProgressBar progressBar;
    private int progress = 0;
    /**
     * At 50 ms per step, the 101 steps from 0 to 100 include 100 delayed posts, so at least about
     * 5 seconds pass before the main page opens.
     */
    private int progressDelay = 50; // 每次递增的延迟时间 (毫秒)
    private Handler progressHandler = new Handler(Looper.getMainLooper());
    @SuppressLint("HandlerLeak")
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run shows the current value and schedules the next step while the value is
            // below 100. The run that shows 100 opens the main page and posts nothing more. The
            // increment comes last, so the first value shown is 0.
            progressBar.setProgress(progress);

            if (progress < 100) {
                progressHandler.postDelayed(progressRunnable, progressDelay);
            } else {
                goToMain();
            }

            progress++;
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        normalLayout = findViewById(R.id.clNormal);
        topLayout = findViewById(R.id.toplayout);
        adLayout = findViewById(R.id.adLayout);
        bottomLayout = findViewById(R.id.bottomlayout);
        skipView = findViewById(R.id.skip_view);
        progressBar = findViewById(R.id.pb_view);

        // 如果时间过了限制的时间，则重新加载配置
        if (isConfigExpired()) {
            // onConfigLoaded stores a new interval and request time, which pushes this check
            // forward for later launches.
            presenter.loadConfig();
        }

        // 检查是否首次打开应用
        checkFirstOpen();
        normalLayout.setVisibility(View.VISIBLE);
        skipView.setVisibility(View.INVISIBLE);

        // 设置topLayout占据83%的高度
        ViewGroup.LayoutParams topParams = topLayout.getLayoutParams();
        // Both heights come from the full screen height, not from the parent. On a 2000 px screen
        // the top gets 1660 px and the bottom gets 340 px, with any fractions cut off by the int
        // cast.
        topParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.83f);
        topLayout.setLayoutParams(topParams);

        // 设置bottomLayout占据17%的高度
        ViewGroup.LayoutParams bottomParams = bottomLayout.getLayoutParams();
        bottomParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.17f);
        bottomLayout.setLayoutParams(bottomParams);
    }


    private boolean isConfigExpired() {
        // A missing timestamp defaults to 0, so the first launch always counts as expired. The
        // interval is in minutes: the default of 30 becomes 1,800,000 ms.
        long lastRequestTime = PrefsUtils.getInstance().getLong("config_time", 0L);
        int requestInterval = PrefsUtils.getInstance().getInt("config_request_interval", 30);
        return System.currentTimeMillis() - lastRequestTime > requestInterval * 60 * 1000L;
    }

    private void checkFirstOpen() {
        PrefsUtils.getInstance().getBoolean("first_open_app_new", true);
        // Both timestamps are rewritten on every launch that still lacks consent, so a user who
        // leaves without agreeing gets fresh times on the next launch.
        if (!PrefsUtils.getInstance().getBoolean("privacy_agree", false)) {
            PrefsUtils.getInstance().putLong("new_hand_sp_time", System.currentTimeMillis());
            PrefsUtils.getInstance().putLong("new_user_time", System.currentTimeMillis()); // 标记用户进入APP时间
            // 显示新用户弹框
            showNewUserDialog();
        } else {
            startProgress();
        }
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onLoadComplete() {
    }

    public void onBeforeJump() {
    }

    public void startProgress() {
        // Set to false each time startProgress runs, so after the first run this flag shows that
        // progress has started at least once.
        PrefsUtils.getInstance().putBoolean("first_open_app_new", false);
        // onBeforeJump is an empty hook in this class; it is called before the first progress step
        // is posted.
        onBeforeJump();
        // Posting instead of calling directly runs the first step on a later turn of the main
        // loop, after the current caller, such as initView, has returned.
        progressHandler.post(progressRunnable);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field holds the last consent dialog shown; dismissing it here keeps it from
        // outliving the activity window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A progress step still pending would otherwise open the main page after the splash closes.
        progressHandler.removeCallbacks(progressRunnable);
    }

    private void markResumed() {
        if (!resumed) {
            resumed = true;
        }
    }

    private void startDelayedJump() {
        Observable.timer(2000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        goToMain();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;

    }

    /**
     * 新用户弹框
     */
    private void showNewUserDialog() {
        dialog = new NewUserDialog(this, new NewUserDialog.NewUserDialogListener() {
            @Override
            public void onAgree() {
                //新用户同意
                PrefsUtils.getInstance().putString("first_open_app", "false");
                PrefsUtils.getInstance().putBoolean("privacy_agree", true);
                App.getInstance().setStatus(0);
                startProgress();
            }

            @Override
            public void onCancel() {
                //弹出隐私政策弹框
                showFirstOpenDialog();
            }
        });
        dialog.show();
    }


    @Override
    protected void onResume() {
        if (resumed) {
            markResumed();
        }
        // onPause clears this flag again, so it is true only between onResume and onPause.
        resumed = true;
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent still returns the launch intent, so its original extras stay in place.
        // OnlyFinish takes the newest value, or false when the new intent lacks it.
        getIntent().putExtra("OnlyFinish", intent.getBooleanExtra("OnlyFinish", false));
    }

    /**
     * 保存配置的请求间隔与本次请求时间
     */
    @Override
    public void onConfigLoaded(model.ConfigResponse config) {

        // isConfigExpired reads these two values on the next launch. For example, an interval of
        // 10 means config is reloaded once more than 600,000 ms have passed since this stored
        // time.
        PrefsUtils.getInstance().putInt("config_request_interval", config.getRequestInterval());
        PrefsUtils.getInstance().putLong("config_time", System.currentTimeMillis());
        for (model.ConfigResponse.ConfigItem item : config.getItems()) {
        }
    }

}
