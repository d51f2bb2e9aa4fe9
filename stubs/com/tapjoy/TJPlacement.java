// Stand-in for the Tapjoy SDK: a named placement (such as the offer wall). No network: a request succeeds
// while Tapjoy is connected, unless a test made it fail (Tapjoy.failNextRequests).
package com.tapjoy;

/**
 * Calls its listener synchronously, on the thread that called requestContent or showContent.
 */
public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    /** Tells onRequestSuccess then onContentReady, or onRequestFailure. */
    public void requestContent() {
        // The listener is called before requestContent returns; the Tapjoy SDK answers only after
        // fetching content over the network.
        TJError error = Tapjoy.takeRequestError();
        if (error != null) {
            contentReady = false;
            listener.onRequestFailure(this, error);
            return;
        }
        listener.onRequestSuccess(this);
        contentReady = true;
        listener.onContentReady(this);
    }

    public boolean isContentReady() {
        return contentReady;
    }

    /** Shows ready content once: onContentShow, then onContentDismiss as the user closes it. */
    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentReady = false;
        listener.onContentShow(this);
        listener.onContentDismiss(this);
    }
}
