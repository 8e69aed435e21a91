/*
 * Runs the app under Robolectric as a test method, lets the main looper advance two seconds, then
 * lists the shown texts and renders the window to a PNG. The main window and, when showing, the
 * location popup are each measured at a fixed size and drawn onto one bitmap, popup on top.
 */
package com.mirario.android;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): launches the app under Robolectric against the weather stand-in
 * server, lets the main looper run, prints the texts on screen and saves the window as
 * target/screenshot.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Points the API client at the local server and pauses the choreographer, so the idle
        // below ends despite endless animations.
        Host.prepare();
        try (ActivityController<MirarioActivity> controller = Robolectric.buildActivity(MirarioActivity.class).setup()) {
            // Two seconds of looper time let callbacks posted to the main thread, such as the
            // weather reply, run before the screen is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            final MirarioActivity activity = controller.get();
            final View root = activity.getWindow().getDecorView();
            // A private field read by reflection; it may be null or hidden, hence the checks
            // below.
            final PopupWindow popup = ReflectionHelpers.getField(activity, "popupWindow");
            final List<String> texts = new ArrayList<>();
            Host.collectTexts(root, texts);
            if (popup != null && popup.isShowing()) {
                Host.collectTexts(popup.getContentView(), texts);
            }
            System.out.println("On screen:");
            texts.forEach(text -> System.out.println("  " + text));

            // A fixed canvas of 540 by 1140 pixels; both views are measured and laid out to
            // exactly this size.
            final int width = 540;
            final int height = 1140;
            final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            draw(root, canvas, width, height);
            // The popup has its own window, so its content is drawn separately and lands over the
            // main view.
            if (popup != null && popup.isShowing()) {
                draw(popup.getContentView(), canvas, width, height);
            }
            // The path is relative to the working directory; FileOutputStream throws if target
            // does not exist.
            final File file = new File("target/screenshot.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        }
    }

    /**
     * A view never laid out in a real window has no size, so an exact measure and layout come
     * before drawing.
     */
    private static void draw(final View view, final Canvas canvas, final int width, final int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        view.draw(canvas);
    }
}
