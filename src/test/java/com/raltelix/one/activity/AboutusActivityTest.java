/*
 * Robolectric tests of the about screen and BaseWebViewActivity. One follows the service entry to
 * the web screen and checks its title and loaded url. The others open the web screen through open,
 * with a fixed page url and a "From" extra, and check that the toolbar hides, that the back key
 * walks the page history, and that back stays put when the screen was opened from "locker_news".
 */
package com.raltelix.one.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.raltelix.one.base.BaseWebViewActivity;
import com.susan.seven.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The about screen and the web page screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class AboutusActivityTest {

    /**
     * The page every direct open loads, which is also the history entry the back key should return
     * to.
     */
    private static final String PAGE = "https://page.example/a.html";

    @Test
    public void showsVersionAndServiceOpensAgreementPage() {
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        // The shown version is compared with a literal, so this assertion must follow the build's
        // version name.
        assertEquals("1.0.0", text(about, R.id.aboutus_app_version));

        about.findViewById(R.id.tv_service).performClick();
        // getNextStartedActivity pops the intent the click started. It is null if nothing was
        // started, which would fail at getComponent.
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("服务协议", next.getStringExtra("type"));
        // The recorded intent builds the web screen, so the extras arrive exactly as the about
        // screen set them.
        BaseWebViewActivity web = Robolectric.buildActivity(BaseWebViewActivity.class, next).setup().get();
        assertEquals("服务协议", text(web, R.id.tv_back));
        // The url loaded must equal the url extra that came from the about screen.
        assertEquals(next.getStringExtra("url"), shadowOf(webView(web)).getLastLoadedUrl());
    }

    @Test
    public void noTypeHidesToolbar() {
        // With no type extra, the toolbar is expected to be GONE.
        assertEquals(View.GONE, open(null).findViewById(R.id.tb_web).getVisibility());
    }

    @Test
    public void backKeyGoesBackInPageHistoryThenLeaves() {
        BaseWebViewActivity web = open(null);
        WebView webView = webView(web);
        // Robolectric's loadUrl keeps no history, so the visits are recorded by hand.
        shadowOf(webView).pushEntryToHistory(PAGE);
        shadowOf(webView).pushEntryToHistory("https://page.example/b.html");

        // With two entries the current page is b. onKeyDown should go back to PAGE, return true to
        // consume the key, and leave the activity open.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(PAGE, webView.getUrl());
        assertFalse(web.isFinishing());

        // At the first entry there is no history left. A full down and up through dispatchKeyEvent
        // reaches the activity's normal back handling, which finishes it.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    @Test
    public void backPressKeepsPageOpenedFromLockerNews() {
        BaseWebViewActivity web = open("locker_news");
        // Calls onBackPressed directly; with From set to "locker_news", the screen must not
        // finish.
        web.onBackPressed();
        assertFalse(web.isFinishing());
    }

    private static BaseWebViewActivity open(String from) {
        // "From" is put even when it is null, and getStringExtra then returns null for it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class)
                .putExtra("url", PAGE).putExtra("From", from);
        return Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
    }

    private static WebView webView(Activity activity) {
        // The WebView is expected to be the first child of web_container.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.web_container)).getChildAt(0);
    }

    private static CharSequence text(Activity activity, int id) {
        // toString makes assertEquals compare String to String, since styled text would not equal
        // a plain String.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
