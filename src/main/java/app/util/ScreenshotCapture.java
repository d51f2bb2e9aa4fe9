/*
 * Renders the root view onto a canvas backed by a bitmap of its current size.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws the activity's window, as it is on screen, into a new bitmap.
 */
public class ScreenshotCapture {

    private final Activity activity;

    public ScreenshotCapture(Activity activity) {
        this.activity = activity;
    }

    public Bitmap capture() {
        View root = activity.getWindow().getDecorView().getRootView();
        // createBitmap rejects a 0 side, as in a view not yet laid out, so each side is at least
        // 1; 1080 by 1920 takes 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
