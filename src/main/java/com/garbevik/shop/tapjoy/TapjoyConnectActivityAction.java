/*
 * Starts a Tapjoy connection when an observed activity is created, unless Tapjoy already reports
 * being connected. The activity is held only through a weak reference, so this observer does not
 * keep it alive. The coroutine launched on the main dispatcher reads that reference through the
 * static accessor.
 */
package com.garbevik.shop.tapjoy;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.tapjoy.Tapjoy;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import java.lang.ref.WeakReference;

public final class TapjoyConnectActivityAction implements LifecycleObserver {
    private final WeakReference<Activity> activityRef;

    // Gives the connect coroutine access to the activity reference.
    public static final WeakReference getActivityRef(TapjoyConnectActivityAction action) {
        return action.activityRef;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreateAction() {
        if (!Tapjoy.isConnected()) {
            launchConnect();
        }
    }

    /**
     * Launched in the global scope, so the job is not tied to the activity and is not cancelled
     * when it is destroyed; the caller ignores the returned Job.
     */
    private final Job launchConnect() {
        return BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, c) -> new TapjoyConnectCoroutine(this).invoke(c));
    }

    public TapjoyConnectActivityAction(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activityRef = new WeakReference(activity);
    }
}
