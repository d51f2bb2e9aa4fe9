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
import f.a.a.sa;

import java.lang.ref.WeakReference;

/**
 * Lifecycle observer that starts a Tapjoy connect when its activity is created.
 */
public final class TapjoyConnectActivityAction implements LifecycleObserver {
    /**
     * Held weakly so a pending connect does not keep the activity alive.
     */
    private final WeakReference<Activity> activityRef;

    // Gives the connect coroutine access to the activity reference.
    public static final WeakReference getActivityRef(TapjoyConnectActivityAction action) {
        return action.activityRef;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreateAction() {
        // Skips the connect when the SDK already reports a connection.
        if (!Tapjoy.isConnected()) {
            launchConnect();
        }
    }

    private final sa launchConnect() {
        return f.a.a.g_2.a((K) ma.a, (e.b.a.f_2) kotlinx.coroutines.experimental.android.e_2.a(ca.c), null, null,
                (p) new TapjoyConnectCoroutine(this, null), 6, null);
    }

    public TapjoyConnectActivityAction(Activity activity) {
        e.d.b.d_2.b(activity, "activity");
        this.activityRef = new WeakReference(activity);
    }
}
