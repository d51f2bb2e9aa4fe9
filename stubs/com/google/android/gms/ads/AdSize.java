// Stand-in for the Google Mobile Ads SDK (AdMob): the size of a banner, in dp.
package com.google.android.gms.ads;

public final class AdSize {
    /** Width or height that follows the screen. */
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    /** The small 320x50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);
    /** A banner as wide as the screen, its height chosen by the screen height. */
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
