/*
 * Fills in the feedback form and clicks submit, then checks which toast appears and whether the
 * screen closes. It also tests the phone-number rule in ValidatorUtils directly.
 */
package com.raltelix.one.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.raltelix.one.util.ValidatorUtils;
import com.susan.seven.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void submitChecksContentThenPhone() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The content is checked before the phone: empty content with a valid phone still gives
        // the content toast.
        submit(activity, "", "13800138000", "请输入反馈信");
        submit(activity, "电池不耐用", "12345", "请输入有效的手机号");
        submit(activity, "电池不耐用", "13800138000", "已提交");
    }

    @Test
    public void mobileNumberRule() {
        // These inputs are rejected: 10 digits, 12 digits, a second digit of 2, a letter, and
        // null.
        for (String bad : new String[] {"1380013800", "138001380000", "12800138000", "1380013800a", null}) {
            assertFalse(bad, ValidatorUtils.isMobileNumber(bad));
        }
        assertTrue(ValidatorUtils.isMobileNumber("19912345678"));
    }

    private static void submit(FeedbackActivity activity, String content, String phone, String toast) {
        ((EditText) activity.findViewById(R.id.feedback_content_edit)).setText(content);
        ((EditText) activity.findViewById(R.id.feedback_phone_edit)).setText(phone);
        activity.findViewById(R.id.feedback_button).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Only the success toast finishes the activity, which is why the same activity can be
        // reused for all three calls above.
        assertEquals("已提交".equals(toast), activity.isFinishing());
    }
}
