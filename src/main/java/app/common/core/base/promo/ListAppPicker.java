/*
 * Answers AppPicker by asking AppRepository for the not-installed games each time and taking the
 * first of the priority-ordered list.
 */
package app.common.core.base.promo;

import android.app.Activity;

import app.apps.AppRepository;
import app.lib.android.common.autopromotion.AppEntry;
import app.util.AppUtils;

import java.util.List;

/**
 * Picks the not installed game of highest priority; an installed game is replaced.
 */
public class ListAppPicker implements AppPicker {
    private final List<AppEntry> apps;
    private final Activity activity;

    public ListAppPicker(List<AppEntry> apps, Activity activity) {
        this.apps = apps;
        this.activity = activity;
    }

    @Override
    public AppEntry pick() {
        // The list is copied to an array on every pick, so later changes to it are seen; no
        // candidate gives null.
        List<AppEntry> candidates = AppRepository.create(apps.toArray(new AppEntry[0]), activity).getAll();
        return candidates.isEmpty() ? null : candidates.get(0);
    }

    @Override
    public boolean shouldReplace(AppEntry app) {
        return AppUtils.isPackageInstalled(app.getPackageName(), activity);
    }
}
