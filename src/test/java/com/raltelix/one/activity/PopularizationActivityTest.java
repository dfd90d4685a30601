/*
 * Opens PopularizationActivity with each page type from 1 to 3, and once with no type. It checks
 * the title and that only the section for that type is visible.
 */
package com.raltelix.one.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.susan.seven.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PopularizationActivityTest {

    /**
     * Both arrays are indexed by type - 1, so type 1 maps to "电池科普" and in_one.
     */
    private static final String[] TITLES = {"电池科普", "保养常识", "防爆教程"};
    private static final int[] SECTIONS = {R.id.in_one, R.id.in_two, R.id.in_three};

    @Test
    public void eachPageTypeShowsItsTitleAndOnlyItsSection() {
        for (int type = 1; type <= 3; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopularizationActivity.class)
                    .putExtra(PopularizationActivity.EXTRA_PAGE_TYPE, type);
            assertPage(Robolectric.buildActivity(PopularizationActivity.class, intent).setup().get(), type);
        }
    }

    @Test
    public void noPageTypeShowsBatteryPage() {
        // With no EXTRA_PAGE_TYPE the activity falls back to type 1.
        assertPage(Robolectric.buildActivity(PopularizationActivity.class).setup().get(), 1);
    }

    private static void assertPage(PopularizationActivity a, int type) {
        assertEquals(TITLES[type - 1], ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        for (int i = 0; i < 3; i++) {
            assertEquals(i == type - 1 ? View.VISIBLE : View.GONE, a.findViewById(SECTIONS[i]).getVisibility());
        }
    }
}
