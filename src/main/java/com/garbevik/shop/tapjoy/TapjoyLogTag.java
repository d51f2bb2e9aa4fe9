/*
 * Holds the one log tag that the Tapjoy listeners share.
 */
package com.garbevik.shop.tapjoy;

public final class TapjoyLogTag {
    private static final String logTag = "in-app-shop";

    public static final String getLogTag() {
        return logTag;
    }
}
