/*
 * Launches the app's launcher activity the way the home screen would and saves a PNG of the screen
 * once the main looper has run. start resolves the launch intent through the package manager,
 * builds the activity with it while a TranslateServer answers, and then calls screenshot.
 * screenshot composes every window view that Robolectric's window manager holds into one bitmap
 * the size of the display.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.TranslateServer;

/**
 * The start: launches the manifest's MAIN/LAUNCHER activity as Android would, with the stand-in
 * translation server running, lets the main looper run and saves what is on screen (dialogs
 * included) as target/start.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        TranslateServer translate = new TranslateServer();
        // The address is set before the activity is built, and the finally block stops the server
        // even when launching or drawing fails.
        System.setProperty("voicetranslate.translateUrl", translate.start());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // asSubclass throws ClassCastException if the manifest's launcher class is not an
            // Activity.
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(launcher, launch).setup();
            // Runs the posted work that falls due within 3 s of looper time, without waiting 3
            // real seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            screenshot(new File("target/start.png"));
        } finally {
            translate.stop();
        }
    }

    /** Draws every window, bottom to top (by window type, then as added), at its place on screen; a dimming window darkens those below. */
    static void screenshot(File file) throws Exception {
        android.util.DisplayMetrics metrics = RuntimeEnvironment.getApplication()
                .getResources().getDisplayMetrics();
        // With w360dp-h640dp-xhdpi the density is 2, so the bitmap is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Black shows wherever no window draws.
        canvas.drawColor(Color.BLACK);
        java.util.List<View> roots = new java.util.ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        // an activity's own window lies under the windows (dialogs) it owns
        roots.sort(java.util.Comparator.comparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
        for (View root : roots) {
            // A root that is hidden or was never laid out (width 0) would add nothing, so it is
            // skipped.
            if (root.getVisibility() != View.VISIBLE || root.getWidth() == 0) {
                continue;
            }
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // The dim goes over everything drawn so far and before this window itself; a
                // dimAmount of 0.6 gives alpha 153.
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            // A root at (0, 0) that is narrower than the screen is centred, so a 600 by 400 window
            // on 720 by 1280 lands at (60, 440); a full-width window at (0, 0) stays where it is.
            if (at[0] == 0 && at[1] == 0 && root.getWidth() < bitmap.getWidth()) {
                at[0] = (bitmap.getWidth() - root.getWidth()) / 2;
                at[1] = (bitmap.getHeight() - root.getHeight()) / 2;
            }
            // save and restore keep one window's translation from carrying over to the next.
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        // Creates the target folder if it is missing; PNG ignores the quality argument of 100.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
