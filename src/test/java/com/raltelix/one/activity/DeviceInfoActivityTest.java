/*
 * Fakes the total RAM and the size of the data partition through Robolectric shadows, launches
 * DeviceInfoActivity, and checks the text of each info row. It also checks that the CPU row and
 * the three camera rows are hidden when they have no value.
 */
package com.raltelix.one.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.raltelix.one.util.DeviceUtils;
import com.susan.seven.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The qualifiers on the next line give a 360x640 dp screen at xhdpi, which is 2 pixels per dp, so
 * 720x1280 pixels; the expected screen text "1280*720" puts the height first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceInfoActivityTest {

    @Test
    public void showsDeviceValuesAndHidesEmptyRows() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4,294,967,296 bytes (4 GiB), and the memory row expects Formatter's text for
        // exactly this value.
        memory.totalMem = 4L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // This registers 1000 total blocks with 10 free and 10 available; the storage row is
        // expected to show 1000 blocks times BLOCK_SIZE, so it reports total space, not free
        // space.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 10, 10);

        DeviceInfoActivity a = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, text(a, R.id.tv_phone_type));
        assertEquals("Android " + Build.VERSION.RELEASE, text(a, R.id.tv_system));
        assertEquals("1280*720", text(a, R.id.tv_screen));
        assertEquals(Formatter.formatFileSize(a, 4L << 30), text(a, R.id.tv_memory));
        assertEquals(Formatter.formatFileSize(a, 1000L * ShadowStatFs.BLOCK_SIZE), text(a, R.id.tv_storage));
        // The host has no "Hardware" line in /proc/cpuinfo, so the CPU name is null there.
        assertEquals(TextUtils.isEmpty(DeviceUtils.getCpuName()) ? View.GONE : View.VISIBLE,
                a.findViewById(R.id.ll_cpu).getVisibility());
        // In this environment all three camera rows are expected to be GONE.
        for (int id : new int[] {R.id.ll_front_camera, R.id.ll_later_camera_num, R.id.ll_later_camera}) {
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
        }
    }

    /**
     * This helper casts without a check, so it fails if the id is not a TextView.
     */
    private static String text(DeviceInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
