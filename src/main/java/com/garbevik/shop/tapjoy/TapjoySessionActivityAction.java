/*
 * Drives Tapjoy session work from an activity's start and stop events, holding the activity only
 * weakly. On start, if the SDK is connected, a coroutine is launched on the main dispatcher; if it
 * is not, the start callback blocks until a fallback coroutine completes. On stop, a coroutine is
 * launched only when Tapjoy is connected, so a stop while unconnected does nothing.
 */
package com.garbevik.shop.tapjoy;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.tapjoy.Tapjoy;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import java.lang.ref.WeakReference;

public final class TapjoySessionActivityAction implements LifecycleObserver {
    private final WeakReference<Activity> activityRef;

    public final WeakReference<Activity> getActivityRef() {
        return this.activityRef;
    }

    @OnLifecycleEvent(
            Lifecycle.Event.ON_START
    )
    public final void onStartAction() throws InterruptedException {
        if(Tapjoy.isConnected()) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, c) -> new TapjoySessionStartCoroutine(this).invoke(c));
        } else {
            // runBlocking holds the thread delivering ON_START, normally the main thread, until
            // the coroutine returns.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new TapjoySessionFallbackCoroutine(this).invoke(c));
        }

    }

    @OnLifecycleEvent(
            Lifecycle.Event.ON_STOP
    )
    public final void onStopAction() {
        if(Tapjoy.isConnected()) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, c) -> new TapjoySessionStopCoroutine(this).invoke(c));
        }

    }

    public TapjoySessionActivityAction(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activityRef = new WeakReference(activity);
    }
}
