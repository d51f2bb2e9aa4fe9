package com.lannolix.wtw.base.acitivity.callback;

/**
 * Callback of an action.
 */
public interface ActionCallback {

    /**
     * Single no-argument hook; implementations carry any state they need themselves.
     */
    void execute();
}
