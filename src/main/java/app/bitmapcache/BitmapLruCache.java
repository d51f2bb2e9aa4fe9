/*
 * LruCache whose capacity comes from getMaxSize and whose per-entry weight comes from sizeOf on
 * the same CacheSizer, so both must use one unit.
 */
package app.bitmapcache;

import android.support.v4.util.LruCache;

import android.graphics.Bitmap;

class BitmapLruCache extends LruCache<String, Bitmap> {
    final BitmapCache owner;
    final CacheSizer sizer;

    BitmapLruCache(BitmapCache owner, int maxSizeKb, CacheSizer sizer) {
        super(maxSizeKb);
        this.owner = owner;
        this.sizer = sizer;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return sizer.sizeOf(bitmap);
    }
}
