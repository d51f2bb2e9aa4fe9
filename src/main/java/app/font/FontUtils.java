/*
 * Sets a typeface loaded from an asset path on one text view or on each view of a collection; if
 * loading or applying the font throws, the error is logged and that view keeps its current
 * typeface.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import java.util.Collection;

public class FontUtils {

    public static void applyFonts(Collection<? extends TextView> views, String fontPath, Context context) {
        for(TextView button : views) {
            // Each view gets its own createFromAsset call, so the font asset is read once per
            // view.
            applyFont(button, fontPath, context);
        }
    }

    public static void applyFont(TextView view, String fontPath, Context context) {
        try {
            view.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
        } catch (Exception ex) {
            Log.e("FontUtils", "Error in setting font", ex);
        }
    }

}
