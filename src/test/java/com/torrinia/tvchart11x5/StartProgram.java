/*
 * Runs the app headlessly for a set stretch of wall-clock time, then saves a PNG of what it shows.
 * It starts the server through AppTestSupport and builds the activity that the manifest's launcher
 * intent names. It then alternates idling the main looper with short sleeps, so answers arriving
 * on other threads are handled. Finally it draws the window and each dialog still showing into one
 * bitmap.
 */
package com.torrinia.tvchart11x5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README), not a test: starts the stand-in server, launches the manifest's
 * launcher activity, runs the main loop for a few seconds and saves what shows (the activity and
 * any dialog on top) as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class StartProgram {

    @Test
    public void start() throws Exception {
        AppTestSupport.startServer();
        // The activity class comes from the manifest's launcher entry, so this command always
        // opens whatever screen the manifest marks as the launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // The run time is the start.seconds system property in seconds, defaulting to 1, so by
        // default the loop ends 1000 ms after this line.
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 1) * 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // Each dialog still showing is laid out no larger than the bitmap and drawn centred.
        // Before that, the whole image is dimmed with black at alpha 96 of 255, so a second dialog
        // dims the first one again.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) {
                continue;
            }
            View window = dialog.getWindow().getDecorView();
            window.measure(View.MeasureSpec.makeMeasureSpec(bitmap.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(bitmap.getHeight(), View.MeasureSpec.AT_MOST));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            canvas.drawColor(Color.argb(96, 0, 0, 0));
            canvas.save();
            // Centring example: a dialog 800 pixels wide on a 1920-pixel-wide bitmap is shifted
            // right by (1920 - 800) / 2 = 560.
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File png = new File(System.getProperty("start.png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }
}
