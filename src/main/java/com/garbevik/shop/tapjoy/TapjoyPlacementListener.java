/*
 * Reacts to Tapjoy callbacks for a TapjoyPlacement, keeping its flags in step and re-requesting
 * content. A dismissal while started resets the retry count and requests fresh content. A ready
 * event clears requested and shows the content if a show was deferred. A failure is reported to
 * the crash reporter and retried after a short pause while started. The other callbacks only log.
 */
package com.garbevik.shop.tapjoy;

import android.util.Log;

import app.crashlog.CrashReporter;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

public final class TapjoyPlacementListener implements TJPlacementListener {
    final TapjoyPlacement placement;

    @Override
    public void onContentDismiss(TJPlacement tjPlacement) {
        Log.i(TapjoyLogTag.getLogTag(), "onContentDismiss");
        if(this.placement.isStarted()) {
            this.placement.setTries(0);
            this.placement.requestPlacement();
        }

    }

    @Override
    public void onContentReady(TJPlacement tjPlacement) {
        Log.i(TapjoyLogTag.getLogTag(), "onContentReady");
        this.placement.setRequested(false);
        // Both checks matter: content that arrives after a stop must not be shown, and nothing is
        // shown automatically unless a show was deferred.
        if(this.placement.isShowPending() && !this.placement.isDismissed()) {
            this.placement.setShowPending(false);
            TJPlacement current = this.placement.getPlacement();
            // Null after a stop has reset the placement, and then nothing is shown.
            if(current != null) {
                current.showContent();
            }
        }

    }

    @Override
    public void onContentShow(TJPlacement tjPlacement) {
        Log.d(TapjoyLogTag.getLogTag(), "onContentShow");
    }

    @Override
    public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String productId) {
        Log.i(TapjoyLogTag.getLogTag(), "onPurchaseRequest");
    }

    @Override
    public void onRequestFailure(TJPlacement tjPlacement, TJError error) {
        try {
            // With a null error the message reads "TapjoyError: null", and the exception below
            // gets an empty message.
            String errorMessage = error != null ? error.message : null;
            CrashReporter.instance.logMessage("TapjoyError: " + errorMessage);
            String failureMessage = error != null ? error.message : null;
            if(failureMessage == null) {
                failureMessage = "";
            }

            CrashReporter.instance.logException(new RuntimeException(failureMessage));
            Log.i(TapjoyLogTag.getLogTag(), "onRequestFailure");
            this.placement.setRequested(false);
            if(this.placement.isStarted()) {
                // Retries go through requestPlacement, whose tries counter ends this loop after
                // five attempts in a round. The pause blocks the thread the callback runs on.
                Thread.sleep(100L);
                this.placement.requestPlacement();
            }
        } catch (Throwable thrown) {
            // Passes an InterruptedException from sleep, or any failure of the retry, out
            // unchanged.
            throw sneakyThrow(thrown);
        }

    }

    @Override
    public void onRequestSuccess(TJPlacement tjPlacement) {
        Log.i(TapjoyLogTag.getLogTag(), "onRequestSuccess");
    }

    @Override
    public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String itemId, int quantity) {
        Log.i(TapjoyLogTag.getLogTag(), "onRewardRequest");
    }

    TapjoyPlacementListener(TapjoyPlacement placement) {
        this.placement = placement;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
