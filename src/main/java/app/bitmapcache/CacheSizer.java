/*
 * Supplies a per-bitmap size and a total cache capacity in one shared unit.
 */
package app.bitmapcache;

import android.graphics.Bitmap;

public interface CacheSizer {

    public int sizeOf(Bitmap bitmap);

    public int getMaxSize();

}
