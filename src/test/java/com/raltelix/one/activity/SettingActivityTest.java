/*
 * Drives SettingActivity's gender, birth year, height and weight dialogs through their buttons and
 * checks the four summary texts. Each check is repeated on a freshly opened activity to prove that
 * the values are stored and not just held in views.
 */
package com.raltelix.one.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.susan.seven.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The order here must match the order of the expected strings given to assertTexts.
     */
    private static final int[] VIEWS = {R.id.tv_gender, R.id.tv_birth, R.id.tv_heigh, R.id.tv_weight};

    @Test
    public void freshScreenShowsPlaceholders() {
        // On a fresh screen gender is empty, birth shows "选择", and height and weight show "填写".
        assertTexts(open(), "", "选择", "填写", "填写");
    }

    @Test
    public void choicesAreShownAndRestored() {
        Activity activity = open();
        activity.findViewById(R.id.ll_gender).performClick();
        dialog().findViewById(R.id.tv_female).performClick();
        // The year picker is set on the dialog this click opens, and the agree click that follows
        // commits 1995.
        activity.findViewById(R.id.ll_birth).performClick();
        ((NumberPicker) dialog().findViewById(R.id.np_year)).setValue(1995);
        dialog().findViewById(R.id.btn_agree).performClick();
        input(activity, R.id.ll_heigh, "172", R.id.btn_agree);
        input(activity, R.id.ll_weight, "60", R.id.btn_agree);
        assertTexts(activity, "女", "1995年", "172cm", "60kg");
        // A new activity shows the same values, so the choices were saved when the dialogs closed.
        assertTexts(open(), "女", "1995年", "172cm", "60kg");
    }

    @Test
    public void cancelInHeightDialogChangesNothing() {
        Activity activity = open();
        input(activity, R.id.ll_heigh, "180", R.id.btn_cancel);
        // After cancel the dialog is dismissed, and both the live screen and a reopened one still
        // show the placeholders.
        assertFalse(dialog().isShowing());
        assertTexts(activity, "", "选择", "填写", "填写");
        assertTexts(open(), "", "选择", "填写", "填写");
    }

    private static Activity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Each row click opens a new dialog, so this must be called after the click to get that
     * dialog.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The text goes into et_input before the button is clicked, so the button sees the new value.
     */
    private static void input(Activity activity, int row, String text, int button) {
        activity.findViewById(row).performClick();
        ((EditText) dialog().findViewById(R.id.et_input)).setText(text);
        dialog().findViewById(button).performClick();
    }

    /**
     * expected must hold at least as many strings as VIEWS has, or the loop throws.
     */
    private static void assertTexts(Activity activity, String... expected) {
        for (int i = 0; i < VIEWS.length; i++) {
            assertEquals(expected[i], ((TextView) activity.findViewById(VIEWS[i])).getText().toString());
        }
    }
}
