package app.ads.init;

import android.content.Context;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

/**
 * The component is cached in a static field; initialization runs only while it is still null.
 */
public final class ComponentProvider {
    public static final ComponentProvider instance = new ComponentProvider();
    private static SoundPlayer component;

    private ComponentProvider() {
    }

    public static final void setComponent(ComponentProvider provider, SoundPlayer soundPlayer) {
        // The provider argument is unused; the component is stored statically.
        component = soundPlayer;
    }

    public final SoundPlayer getComponent(Context context) {
        try {
            Intrinsics.checkParameterIsNotNull(context, "context");

            // Blocks until the initialization coroutine has set the component
            if (null == component) {
                BuildersKt.runBlocking(
                        EmptyCoroutineContext.INSTANCE,
                        (scope, c) -> new InitServiceCoroutine(context).invoke(c));
            }

            SoundPlayer result = component;
            // If initialization left it null, Intrinsics.throwNpe() is called and then a NullPointerException is
            // thrown.
            if (null != result) {
                return result;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, passes to the caller unchanged; rethrow never returns
            // normally.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
