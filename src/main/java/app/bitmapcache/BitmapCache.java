/*
 * Wraps an LruCache of bitmaps keyed by string, sized by a CacheSizer; it keeps the application
 * context, and with a null sizer memoryCache stays null.
 */
package app.bitmapcache;

import android.support.v4.util.LruCache;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapCache {

    private LruCache<String, Bitmap> memoryCache;

    private Context appContext;

    BitmapCache(Context context, CacheSizer sizer) {
        this.appContext = context.getApplicationContext();
        if (sizer != null) {
            final int maxSizeKb = sizer.getMaxSize();
            this.memoryCache = new BitmapLruCache(this, maxSizeKb, sizer);
        }
    }

}
