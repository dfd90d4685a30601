/*
 * Drives MainActivity's bottom navigation, its recreation and its battery broadcast. It also
 * covers the sticky tab-switch event, the double back press, the permission dialog, and the Mine
 * screen's links to other screens. Each test builds the activity through one controller per test
 * instance, starts it with start(), and idles the main looper after each action so that posted
 * fragment transactions and dialogs take effect; tearDown then clears sticky events and destroys
 * the activity.
 */
package com.raltelix.one.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raltelix.one.activity.*;
import com.raltelix.one.base.BaseActivity;
import com.raltelix.one.main.home.HomeFragment;
import com.raltelix.one.main.mine.MineFragment;
import com.raltelix.one.main.second.SecondFragment;
import com.raltelix.one.presenter.impl.MainPresenter;
import com.susan.seven.R;
import event.TabSwitchEvent;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import model.DataEvent;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private static final int[] ITEMS = {R.id.action_home, R.id.action_second, R.id.action_mine};
  /**
   * JUnit makes a new instance for each test, so each test gets its own controller, which tearDown
   * destroys.
   */
  private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

  @After
  public void tearDown() {
    // Sticky events outlive the activity, so the TabSwitchEvent posted in one test would otherwise
    // reach the next test's activity.
    EventBus.getDefault().removeAllStickyEvents();
    controller.pause().stop().destroy();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private MainActivity start() {
    controller.setup();
    idle();
    return controller.get();
  }

  /**
   * Selecting through the view goes through the activity's own item listener, and the idle lets
   * the fragment transaction it posts run.
   */
  private static MainActivity select(MainActivity a, int tab) {
    ((BottomNavigationView) a.findViewById(R.id.bottomView)).setSelectedItemId(ITEMS[tab]);
    idle();
    return a;
  }

  /**
   * This returns a fragment's root view by tag, and throws a NullPointerException if that fragment
   * was never added.
   */
  private static View view(MainActivity a, String tag) {
    return a.getSupportFragmentManager().findFragmentByTag(tag).getView();
  }

  private static void assertShown(MainActivity a, int tab) {
    String[] tags = {HomeFragment.TAG, SecondFragment.TAG, MineFragment.TAG};
    for (int i = 0; i < 3; i++) {
      Fragment f = a.getSupportFragmentManager().findFragmentByTag(tags[i]);
      // The chosen tab must be visible; each other tab is either not yet added or hidden. This
      // shows that tabs are added lazily and then shown or hidden, not replaced.
      assertTrue(tags[i], i == tab ? f.isVisible() : f == null || f.isHidden());
    }
    assertEquals(ITEMS[tab], ((BottomNavigationView) a.findViewById(R.id.bottomView)).getSelectedItemId());
  }

  @Test
  public void eachBottomItemShowsOnlyItsFragment() {
    MainActivity a = start();
    assertShown(a, 0);
    // Returning to tabs 0 and 1 checks that fragments already added are shown again.
    for (int tab : new int[] {1, 2, 0, 1}) {
      assertShown(select(a, tab), tab);
    }
  }

  @Test
  public void recreationShowsSavedTabWithoutAddingTwice() {
    // The fragment count is taken with the Mine tab open; after recreate the same count proves the
    // restored fragments are reused rather than added again.
    int count = select(start(), 2).getSupportFragmentManager().getFragments().size();
    controller.recreate();
    idle();
    assertShown(controller.get(), 2);
    assertEquals(count, controller.get().getSupportFragmentManager().getFragments().size());
  }

  @Test
  public void batteryBroadcastShowsOnBatteryTab() {
    MainActivity a = select(start(), 1);
    // The expected texts below come from these values: level 45 of scale 100 shows "45%";
    // temperature 312 shows "31.2℃"; voltage 4012 shows "4 V", with the fraction dropped; and the
    // charging status shows "充电中".
    RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100)
        .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
        .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312).putExtra(BatteryManager.EXTRA_VOLTAGE, 4012));
    idle();
    int[] ids = {R.id.tv_level, R.id.tv_charging, R.id.tv_temperature, R.id.tv_voltage};
    String[] texts = {"45%", "充电中", "31.2℃", "4 V"};
    for (int i = 0; i < 4; i++) {
      assertEquals(texts[i], ((TextView) view(a, SecondFragment.TAG).findViewById(ids[i])).getText().toString());
    }
  }

  @Test
  public void stickyTabSwitchEventSelectsMineTabAfterDelay() {
    // The event is posted before the activity exists, so only a sticky post reaches it. The tab
    // switch is delayed, which is why 500 ms of looper time must pass.
    EventBus.getDefault().postSticky(new TabSwitchEvent(2));
    MainActivity a = start();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertShown(a, 2);
  }

  @Test
  public void secondBackPressFinishesFirstDoesNot() {
    MainActivity a = start();
    // idle() does not move the clock, so the second press comes immediately after the first and
    // finishes the activity; the first press alone does not.
    a.onBackPressed();
    idle();
    assertFalse(a.isFinishing());
    a.onBackPressed();
    idle();
    assertTrue(a.isFinishing());
  }

  @Test
  public void permissionDialogCancelReportsDataAndConfirmRequests() throws Exception {
    MainActivity a = start();
    List<DataEvent> events = new ArrayList<>();
    // BaseActivity's private presenter field is replaced with a MainPresenter that collects its
    // DataEvents into a list, so the report made on cancel can be read.
    Field presenter = BaseActivity.class.getDeclaredField("presenter");
    presenter.setAccessible(true);
    presenter.set(a, new MainPresenter(events::add));
    // Cancelling the permission dialog shown at start reports an event whose request is the empty
    // string. The next lookup then takes whichever dialog is latest and agrees, which must request
    // ACTIVITY_RECOGNITION.
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
    assertEquals("", events.get(0).request);
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
    idle();
    assertArrayEquals(new String[] {Manifest.permission.ACTIVITY_RECOGNITION},
        shadowOf(a).getLastRequestedPermission().requestedPermissions);
  }

  @Test
  public void startFromApplicationContextOpensMain() {
    start();
    // Starting from the application context rather than an activity must still open MainActivity.
    MainActivity.start(RuntimeEnvironment.getApplication(), "启动页");
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void mineEntriesOpenTheirScreens() {
    View root = view(select(start(), 2), MineFragment.TAG);
    int[] ids = {R.id.tv_setting, R.id.tv_feedback, R.id.tv_about, R.id.tv_device_info};
    Class<?>[] screens = {SettingActivity.class, FeedbackActivity.class, AboutusActivity.class, DeviceInfoActivity.class};
    for (int i = 0; i < 4; i++) {
      // getNextStartedActivity removes the intent it returns, so the i-th click is matched with
      // the i-th started screen.
      root.findViewById(ids[i]).performClick();
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      assertEquals(screens[i].getName(), next.getComponent().getClassName());
    }
  }
}
