/*
 * Checks SportRecordActivity's three sport tabs and that the tab strip follows the ViewPager. It
 * also checks the static updateCount, which adds to or subtracts from the count shown in tv_num.
 */
package com.raltelix.one.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.susan.seven.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SportRecordActivityTest {

    @Test
    public void showsThreeTabsAndSwipeSelectsRunning() {
        SportRecordActivity a = Robolectric.buildActivity(SportRecordActivity.class).setup().get();
        SlidingTabLayout tabs = a.findViewById(R.id.stl_view);
        String[] titles = {"走路", "跑步", "骑行"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTitleView(i).getText().toString());
        }
        ((ViewPager) a.findViewById(R.id.tab_pager)).setCurrentItem(1);
        // Setting pager page 1 moves the tab strip's current tab to 1 ("跑步").
        assertEquals(1, tabs.getCurrentTab());
    }

    @Test
    public void updateCountAddsAndSubtractsDownToZero() {
        SportRecordActivity a = Robolectric.buildActivity(SportRecordActivity.class).setup().get();
        TextView num = a.findViewById(R.id.tv_num);
        // Subtracting Integer.MAX_VALUE first brings the count to 0 whatever it was before,
        // because the count does not go below zero.
        SportRecordActivity.updateCount(Integer.MAX_VALUE, false);
        SportRecordActivity.updateCount(3, true);
        SportRecordActivity.updateCount(2, true);
        assertEquals("5", num.getText().toString());
        SportRecordActivity.updateCount(7, false);
        // 5 minus 7 shows 0, not -2, so subtraction stops at zero.
        assertEquals("0", num.getText().toString());
    }
}
