/*
 * Lazily created single instance that makes every view in a collection visible; an empty
 * collection changes nothing.
 */
package com.veldazo.mobile.tools.view;

import android.view.View;

import java.util.Collection;

public class ViewVisibilitySetter {
    private static ViewVisibilitySetter instance;

    private ViewVisibilitySetter() {
    }

    public static ViewVisibilitySetter getInstance() {
        if (instance == null) {
            instance = new ViewVisibilitySetter();
        }

        return instance;
    }

    public void setVisible(Collection<? extends View> views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
