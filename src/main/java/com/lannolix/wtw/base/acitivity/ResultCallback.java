/*
 * Callback interface delivering a single boolean success result.
 */
package com.lannolix.wtw.base.acitivity;

public interface ResultCallback {

    void onResult(boolean success);
}
