package app.ads.init;

import android.content.Context;

import e.d.a.p;

import f.a.a.g_2;

import e.d.b.d_2;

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
            d_2.b(context, "context");

            // Blocks until the initialization coroutine has set the component
            if (null == component) {
                g_2.a(
                        null,
                        (p) (new InitServiceCoroutine(context, null)),
                        1,
                        null);
            }

            SoundPlayer result = component;
            // If initialization left it null, d_2.a() is called and then a NullPointerException is
            // thrown.
            if (null != result) {
                return result;
            } else {
                d_2.a();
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
