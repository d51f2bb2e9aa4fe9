package com.garbevik.shop.tapjoy;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.tapjoy.Tapjoy;

import e.d.a.p;

import f.a.a.K;
import f.a.a.ca;
import f.a.a.ma;

import java.lang.ref.WeakReference;

/**
 * Forwards the observed activity's start and stop to Tapjoy session coroutines.
 */
public final class TapjoySessionActivityAction implements LifecycleObserver {
    /**
     * Weak so the coroutines do not keep the activity alive.
     */
    private final WeakReference<Activity> activityRef;

    public final WeakReference<Activity> getActivityRef() {
        return this.activityRef;
    }

    @OnLifecycleEvent(
            Lifecycle.Event.ON_START
    )
    public final void onStartAction() throws InterruptedException {
        // Connected: the session-start coroutine runs. Otherwise a fallback coroutine is launched
        // instead.
        if(Tapjoy.isConnected()) {
            f.a.a.g_2.a((K) ma.a, (e.b.a.f_2)kotlinx.coroutines.experimental.android.e_2.a(ca.c), null, null, (p)(new TapjoySessionStartCoroutine(this, null)), 6, null);
        } else {
            f.a.a.g_2.a(null, (p)(new TapjoySessionFallbackCoroutine(this, null)), 1, null);
        }

    }

    @OnLifecycleEvent(
            Lifecycle.Event.ON_STOP
    )
    public final void onStopAction() {
        // Nothing is sent on stop without a connection.
        if(Tapjoy.isConnected()) {
            f.a.a.g_2.a((K) ma.a, (e.b.a.f_2)kotlinx.coroutines.experimental.android.e_2.a(ca.c), null, null, (p)(new TapjoySessionStopCoroutine(this, null)), 6, null);
        }

    }

    public TapjoySessionActivityAction(Activity activity) {
        e.d.b.d_2.b(activity, "activity");
        this.activityRef = new WeakReference(activity);
    }
}
