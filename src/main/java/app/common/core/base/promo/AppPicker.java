package app.common.core.base.promo;

import app.lib.android.common.autopromotion.AppEntry;

/**
 * Chooses the game to promote.
 */
public interface AppPicker {

    /**
     * @return the game to promote, or null when there is none
     */
    AppEntry pick();

    /**
     * @return {@code true} when the shown game should give way to another
     */
    boolean shouldReplace(AppEntry app);
}
