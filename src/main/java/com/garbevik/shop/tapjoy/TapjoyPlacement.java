/*
 * Manages one Tapjoy "Offerwall" placement for a lifecycle owner. Each start resets the flags and
 * requests content, and each stop marks the placement dismissed and drops it. Content arrives
 * asynchronously through TapjoyPlacementListener, which reads and updates the flags here. Requests
 * are counted in tries and stop after five per round; the counter is reset on start and after a
 * dismissal.
 */
package com.garbevik.shop.tapjoy;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;

import app.crashlog.CrashReporter;

import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

public final class TapjoyPlacement implements LifecycleObserver {
    /**
     * Set by stop and cleared by the next start; while set, content is shown neither here nor by
     * the listener.
     */
    private boolean dismissed;
    private TJPlacement placement;
    private int tries;
    private boolean requested;
    private boolean showPending;
    private boolean started;
    private final Context context;

    public TapjoyPlacement(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    public final void setRequested(boolean requested) {
        this.requested = requested;
    }

    public final Context getContext() {
        return this.context;
    }

    public final boolean isStarted() {
        return this.started;
    }

    public final TJPlacement getPlacement() {
        return this.placement;
    }

    public final boolean isDismissed() {
        return this.dismissed;
    }

    public final boolean isShowPending() {
        return this.showPending;
    }

    public final void reset() {
        this.dismissed = true;
        this.placement = null;
    }

    /**
     * Needs a placement requested since the last stop, otherwise placement is null and this
     * throws.
     */
    public final void showContentOrDefer() {
        TJPlacement current = this.placement;
        if(this.placement == null) {
            Intrinsics.throwNpe();
        }

        if(current.isContentReady() && !this.dismissed) {
            current = this.placement;
            if(this.placement == null) {
                Intrinsics.throwNpe();
            }

            current.showContent();
        } else {
            // The content is not ready yet or has been dismissed, so the show is left to the
            // listener's onContentReady, which shows it only if the placement is still not
            // dismissed.
            this.showPending = true;
        }

    }

    @OnLifecycleEvent(
            Lifecycle.Event.ON_START
    )
    public final void onStartEvent() {
        this.started = true;
        this.dismissed = false;
        this.showPending = false;
        this.tries = 0;
        this.requestPlacement();
    }

    @OnLifecycleEvent(
            Lifecycle.Event.ON_STOP
    )
    public final void onStopEvent() {
        this.started = false;
        this.reset();
    }

    public final void setTries(int tries) {
        this.tries = tries;
    }

    public final void setShowPending(boolean showPending) {
        this.showPending = showPending;
    }

    public final void requestPlacement() {
        try {
            // The counter rises before the check, so calls one to five request content and the
            // sixth is only reported. For example, with tries at 5 a call makes it 6 and logs.
            ++this.tries;
            if(this.tries > 5) {
                CrashReporter.instance.logMessage("To many tries to fetch tapjoy content");
            } else {
                if(!Tapjoy.isConnected()) {
                    // Blocks the calling thread until the fetch coroutine returns, so the
                    // placement is created only afterwards.
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new TapjoyPlacementFetchCoroutine(this).invoke(c));
                }

                this.requested = true;
                this.placement = Tapjoy.getPlacement("Offerwall", new TapjoyPlacementListener(this));
                TJPlacement current = this.placement;
                if(this.placement == null) {
                    Intrinsics.throwNpe();
                }

                current.requestContent();
            }
        } catch (Throwable thrown) {
            // Rethrows anything from the blocking call unchanged, checked exceptions included.
            throw sneakyThrow(thrown);
        }

    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
