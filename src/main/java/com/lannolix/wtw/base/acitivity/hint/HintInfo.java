/*
 * Mutable holder pairing a hint's message with the preferences key that records its acceptance;
 * both stay null until set.
 */
package com.lannolix.wtw.base.acitivity.hint;

public class HintInfo {

    private String message;
    private String key;

    public String getMessage() {
        return message;
    }

    public String getKey() {
        return key;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
