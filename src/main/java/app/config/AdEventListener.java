/*
 * Callback interface of three no-argument, no-result methods for ad display events.
 */
package app.config;

public interface AdEventListener {

    void onShow();

    void onHide();

    void onDismiss();

}
