/*
 * Sizes bitmaps and the cache cap in kilobytes, the cap being a fraction of the VM's maximum heap.
 */
package app.bitmapcache;

import android.graphics.Bitmap;
import android.os.Build;

public class PercentCacheSizer implements CacheSizer {

    private float percent;

    public PercentCacheSizer(float percent) {
        this.percent = percent;
    }

    @Override
    public int sizeOf(Bitmap bitmap) {
        // getByteCount needs API 12; older versions use rowBytes times height, and both round down
        // to whole kilobytes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
        } else {
            return bitmap.getByteCount() / 1024;
        }
    }

    @Override
    public int getMaxSize() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        // percent acts as a fraction: a 65536 KB heap with 0.125 gives 8192 KB.
        return (int)(percent * (int) (maxMemory / 1024));
    }
}
