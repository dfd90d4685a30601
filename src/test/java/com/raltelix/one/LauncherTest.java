/*
 * Robolectric test that resolves the launch intent from the manifest, builds and sets up that
 * activity, drains the main looper, and checks that the activity is SplashActivity. It then draws
 * the decor view into a bitmap sized by the screen qualifiers and draws any showing dialog centred
 * on top of it. Finally it prints every visible non-empty TextView in both view trees and saves
 * the bitmap as a PNG.
 */
package com.raltelix.one;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltelix.one.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: opens the manifest's MAIN/LAUNCHER activity as a launcher does, writes the screen to
 * target/screen.png and prints the texts on it. `mvn -B test -Dtest=LauncherTest` runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherTest {

    @Test
    public void launcherIntentOpensSplash() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> activityClass =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
        // idle runs everything queued on the main looper, such as a dialog shown from posted work,
        // before anything is checked or drawn.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashActivity.class, activity.getClass());

        View screen = activity.getWindow().getDecorView();
        // 360dp by 640dp at xhdpi, a factor of 2, gives a 720 by 1280 pixel bitmap when the decor
        // fills the window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        printTexts(screen);
        // A dialog has its own window apart from the activity's decor view, so it needs a second
        // drawing pass.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            // Centres the dialog: a 600-pixel-wide dialog on a 720-pixel screen is shifted by
            // (720-600)/2 = 60 pixels, and the height is handled the same way.
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            printTexts(dialogView);
        }
        // The path is relative to the working directory, and the target folder must already exist
        // there.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // isShown needs the view and all its ancestors to be visible, so hidden text is skipped.
        // The recursion below still visits the children of hidden groups.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // The loop condition checks instanceof on every step, so a view that is not a group runs
        // zero iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
