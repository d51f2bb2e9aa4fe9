/*
 * Enlarges a tapped puzzle picture: the tapped view's drawable is copied into the shared big_image
 * view, which is then shown and given a ZoomOutClickListener. A tap on big_image later shrinks it
 * away.
 */
package com.lannolix.wtw.base.acitivity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the tapped puzzle picture enlarged in big_image; a tap on big_image zooms it out again.
 */
public class ImageClickListener implements View.OnClickListener {

    private final Activity activity;
    private final ZoomOutClickListener zoomOutClickListener;

    public ImageClickListener(Activity activity) {
        this.activity = activity;
        this.zoomOutClickListener = new ZoomOutClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        ImageView bigImage = (ImageView) activity.findViewById(R.id.big_image);
        bigImage.setImageDrawable(((ImageView) v).getDrawable());
        bigImage.setOnClickListener(zoomOutClickListener);
        // The view is made clickable again because ZoomOutListener leaves it clickable only after
        // hiding it, and this keeps the zoom-out tap working.
        bigImage.setClickable(true);
        bigImage.setVisibility(View.VISIBLE);
    }
}
