/*
 * Hosts three tab fragments in one container and switches between them by hiding every created
 * fragment and then showing the chosen one, or adding it on its first visit. It turns system
 * battery broadcasts into BatteryInfo objects and posts them on EventBus, and it accepts sticky
 * TabSwitchEvent posts to change tabs from elsewhere. initView registers the battery receiver and
 * the EventBus subscription, and onDestroy unregisters both. The shown tab and the navigation
 * selection survive recreation through the saved-state bundle.
 */
package com.raltelix.one.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.gyf.immersionbar.ImmersionBar;
import com.raltelix.one.base.BaseActivity;
import com.raltelix.one.dialog.PermissionDialog;
import com.raltelix.one.main.home.HomeFragment;
import com.raltelix.one.main.mine.MineFragment;
import com.raltelix.one.main.second.SecondFragment;
import com.raltelix.one.presenter.impl.MainPresenter;
import com.raltelix.one.util.PrefsUtils;
import com.susan.seven.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.BatteryInfo;
import event.TabSwitchEvent;
import model.DataEvent;
import view.MainView;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView {
  public static final String TAG = "MainActivity";

  /**
   * Keys for the saved-state bundle, written in onSaveInstanceState and read back in initView.
   */
  private static final String POSITION_KEY = "position";
  private static final String NAV_SELECT_ID_KEY = "nav_select_id";

  /**
   * showTab also uses these indices as menu positions through getMenu().getItem, so they must
   * match the order of the bottom menu items.
   */
  private static final int TAB_HOME = 0;
  private static final int TAB_SECOND = 1;
  private static final int TAB_MINE = 2;

  /**
   * Each fragment is created on its first visit and then kept, so a later switch only shows it
   * again; after recreation, initView finds them again by tag.
   */
  private HomeFragment homeFragment;
  private SecondFragment secondFragment;
  private MineFragment mineFragment;

  private int currentTab;

  private BottomNavigationView bottomNavigationView;

  private CountDownTimer countDownTimer;

  private PermissionDialog permissionDialog;

  /**
   * Latest battery snapshot, replaced on every broadcast. SecondFragment receives whatever is held
   * when it is first created, which is null if no broadcast has arrived yet.
   */
  private BatteryInfo batteryInfo;

  private String[] permissions = {
    Manifest.permission.ACTIVITY_RECOGNITION,
  };

  private BroadcastReceiver batteryReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          if (intent == null) return;
          String action = intent.getAction();
          if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            // 获取当前电量
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            // 获取最大值
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // 获取状态
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // 是否正在充电或已充满
            boolean isCharging =
                status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL;
            // 获取电池温度
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            // 温度的小数部分
            int decimal = temperature % 10;
            // 温度的整数部分
            int temperatureInteger = temperature / 10;
            // 温度
            String temperatureStr = temperatureInteger + "." + decimal + "℃";
            // 电压
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            // 格式化电压
            String voltageStr = new DecimalFormat("#0.#").format(voltage / 1000.0f) + " V";
            // The temperature extra is in tenths of a degree, so 356 splits into 35 and 6 to give
            // 35.6℃. The voltage extra is in millivolts, so 4200 formats as 4.2 V.
            batteryInfo = new BatteryInfo();
            batteryInfo.setLevel(level);
            batteryInfo.setScale(scale);
            batteryInfo.setCharging(isCharging);
            batteryInfo.setTemperature(temperatureStr);
            batteryInfo.setVoltage(voltageStr);
            // A new object is posted each time, so subscribers never share an instance that is
            // later changed.
            EventBus.getDefault().post(batteryInfo);
          }
        }
      };

  @SuppressLint("CheckResult")
  private void requestPermission() {
    // The grant result goes to onPermissionResult on the Rx subscription.
    new RxPermissions(this).request(permissions).subscribe(granted -> onPermissionResult(granted));
  }

  private void onReady() {}

  public void initLayoutExtras() {}

  private boolean exitPressed = false;

  @Override
  public void handleBackPress() {
    // The first press shows a toast and sets the flag, and a background thread clears it after two
    // seconds. A second press inside that window sends a broadcast whose action is the package
    // name followed by closeAllActivtiy; this method does not finish the activity itself.
    if (!exitPressed) {
      Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
      exitPressed = true;
      // 两秒内再次按下才退出
      new Thread(
              () -> {
                try {
                  Thread.sleep(2 * 1000);
                } catch (InterruptedException e) {
                  e.printStackTrace();
                } finally {
                  exitPressed = false;
                }
              })
          .start();
    } else {
      Intent intent = new Intent(getPackageName() + "closeAllActivtiy");
      sendBroadcast(intent);
    }
  }

  /**
   * Fragments never created stay null and are skipped, so hiding works before all three tabs
   * exist.
   */
  private void hideFragments(FragmentTransaction transaction) {
    if (homeFragment != null) transaction.hide(homeFragment);
    if (secondFragment != null) transaction.hide(secondFragment);
    if (mineFragment != null) transaction.hide(mineFragment);
  }

  private static void onPermissionResult(Boolean granted) throws Exception {
    if (granted) {
      // 用户已授予权限
    } else {
      // 用户拒绝了权限
    }
  }

  @Override
  protected MainPresenter createPresenter() {
    return new MainPresenter(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the registrations made in initView.
    unregisterReceiver(batteryReceiver);
    EventBus.getDefault().unregister(this);
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Keeps the first open time of each day. If the stored timestamp is missing (read as 0) or
    // from an earlier day, it is overwritten with the current time; later resumes on the same day
    // leave it unchanged.
    if (!DateUtils.isToday(PrefsUtils.getInstance().getLong("today_open_app_time", 0L))) {
      PrefsUtils.getInstance().putLong("today_open_app_time", System.currentTimeMillis());
    }
  }

  @Override
  public void onDataEvent(DataEvent dataEvent) {}

  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(POSITION_KEY, currentTab);
    outState.putInt(NAV_SELECT_ID_KEY, bottomNavigationView.getSelectedItemId());
  }

  /**
   * Menu ids that match no tab return true without switching.
   */
  private boolean onNavigationItemSelected(MenuItem item) {
    int tabIndex = 0;
    if (item.getItemId() == R.id.action_home) {
      tabIndex = TAB_HOME;
    } else if (item.getItemId() == R.id.action_second) {
      tabIndex = TAB_SECOND;
    } else if (item.getItemId() == R.id.action_mine) {
      tabIndex = TAB_MINE;
    } else {
      return true;
    }
    switchTab(tabIndex);
    return true;
  }

  private void showTab(TabSwitchEvent tabSwitchEvent) {
    // Switches first, then moves the navigation selection to match. Changing the selection can
    // fire the selection listener, which switches to the same tab again. A position outside the
    // menu range makes getItem throw.
    switchTab(tabSwitchEvent.position);
    bottomNavigationView.setSelectedItemId(
        bottomNavigationView.getMenu().getItem(tabSwitchEvent.position).getItemId());
  }

  /**
   * Builds one transaction that hides every fragment and then shows or adds the target, so exactly
   * one is visible after commit. An unknown position hides everything and shows nothing.
   */
  private void switchTab(int position) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    hideFragments(transaction);
    currentTab = position;
    if (position == TAB_HOME) {
      if (homeFragment != null) {
        transaction.show(homeFragment);
      } else {
        homeFragment = HomeFragment.newInstance("主页面");
        // The tag lets initView find this fragment again after recreation instead of adding a
        // duplicate.
        transaction.add(R.id.frameContainer, homeFragment, HomeFragment.TAG);
      }
    } else if (position == TAB_SECOND) {
      if (secondFragment != null) {
        transaction.show(secondFragment);
      } else {
        secondFragment = SecondFragment.newInstance("主页面", batteryInfo);
        transaction.add(R.id.frameContainer, secondFragment, SecondFragment.TAG);
      }
    } else if (position == TAB_MINE) {
      if (mineFragment != null) {
        transaction.show(mineFragment);
      } else {
        mineFragment = MineFragment.newInstance("主页面");
        transaction.add(R.id.frameContainer, mineFragment, MineFragment.TAG);
      }
    }
    // commit is asynchronous, so the fragment changes take effect after this method returns.
    transaction.commit();
  }

  public static void start(Context context, String ref) {
    Intent starter = new Intent(context, MainActivity.class);
    // The ref extra is attached only when launched from an activity.
    if (context instanceof Activity) {
      starter.putExtra("ref", ref);
    } else {
      // Any other context has no task to start in, so the activity needs a new one.
      starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(starter);
  }

  @Override
  protected String getPageName() {
    return TAG;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  protected void initListener() {
    // Labels are shown on every item, not only on the selected one.
    bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    bottomNavigationView.setOnNavigationItemSelectedListener(this::onNavigationItemSelected);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    ImmersionBar.with(this).init();

    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_BATTERY_CHANGED);
    // Battery-changed is a sticky broadcast, so the current state arrives soon after registration
    // without waiting for a change.
    registerReceiver(batteryReceiver, filter);

    bottomNavigationView = findViewById(R.id.bottomView);
    bottomNavigationView.setItemIconTintList(null);

    permissionDialog = new PermissionDialog(this);

    // On recreation the fragment manager restores the fragments itself. Looking them up by tag
    // first lets switchTab show the existing ones rather than add new copies, and then the saved
    // navigation item is reselected.
    if (savedInstanceState != null) {
      homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG);
      secondFragment = (SecondFragment) getSupportFragmentManager().findFragmentByTag(SecondFragment.TAG);
      mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag(MineFragment.TAG);
      switchTab(savedInstanceState.getInt(POSITION_KEY));
      bottomNavigationView.setSelectedItemId(savedInstanceState.getInt(NAV_SELECT_ID_KEY));
    } else {
      switchTab(TAB_HOME);
    }
    // Confirm starts the permission request, while cancel asks the presenter for data with an
    // empty argument. The dialog is shown on every initView, including after recreation.
    permissionDialog.setListener(
        new PermissionDialog.Listener() {
          @Override
          public void onConfirm() {
            requestPermission();
          }

          @Override
          public void onCancel() {
            presenter.requestData("");
          }
        });
    permissionDialog.show();
    // Registration comes last, so a sticky TabSwitchEvent posted earlier is delivered now, after
    // the bottom navigation and fragments are set up.
    EventBus.getDefault().register(this);
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onTabSwitchEvent(TabSwitchEvent tabSwitchEvent) {

    // The Handler is created on the main thread, so showTab runs there 500 ms later.
    new Handler().postDelayed(() -> showTab(tabSwitchEvent), 500);

    // Removing the sticky event stops it from being delivered again on the next registration, for
    // example after recreation.
    EventBus.getDefault().removeStickyEvent(tabSwitchEvent);
  }
}
