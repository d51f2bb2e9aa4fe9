/*
 * On click, plays a sound and zooms out the activity's big image, handing the image to
 * ZoomOutListener for the end of the animation. The activity is held weakly, and the sound player
 * comes from the application context.
 */
package com.lannolix.wtw.base.acitivity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.lang.ref.WeakReference;

import app.ads.init.ComponentProvider;
import app.ads.init.SoundPlayer;
import com.lannolix.wtw.base.acitivity.R;
import app.util.ResourceUtils;

public class ZoomOutClickListener implements View.OnClickListener {
    private WeakReference<Activity> activityRef;
    private SoundPlayer soundPlayer;

    public ZoomOutClickListener(Activity activity) {
        this.activityRef = new WeakReference<Activity>(activity);

        Context applicationContext = activity.getApplicationContext();
        soundPlayer = ComponentProvider.instance.getComponent(applicationContext);
    }

    @Override
    public void onClick(View v) {
        // The sound plays even when the activity is already gone.
        soundPlayer.play(R.raw.pop);

        Activity activity = activityRef.get();

        if (activity != null) {
            final View imageView = activity.findViewById(ResourceUtils.getIdentifier("big_image", "id", activity));
            // Clicks are disabled first, so taps during the animation can't start it again.
            imageView.setClickable(false);
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_image);
            animation.setAnimationListener(new ZoomOutListener(this, imageView));
            imageView.startAnimation(animation);
        }
    }

}
