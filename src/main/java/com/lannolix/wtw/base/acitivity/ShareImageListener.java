/*
 * Shares a screenshot of the given activity through the system chooser. A click plays a sound,
 * captures the screen and saves the bitmap under a folder named after the app, with a timestamp
 * file name. It then sends an image/jpeg ACTION_SEND intent pointing at that file, adding the
 * share text when one was given.
 */
package com.lannolix.wtw.base.acitivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;

import app.ads.init.ComponentProvider;
import app.ads.init.SoundPlayer;
import com.lannolix.wtw.base.acitivity.R;
import app.picture.PictureUtils;
import app.util.AppUtils;
import app.util.ScreenshotCapture;

public class ShareImageListener implements View.OnClickListener {
    private Activity activity;
    private SoundPlayer soundPlayer;
    private String shareText;

    /**
     * Leaves shareText null, so the intent carries no text.
     */
    public ShareImageListener(Activity activity) {
        this.activity = activity;
        soundPlayer = ComponentProvider.instance.getComponent(activity);
    }

    public ShareImageListener(Activity activity, String shareText) {
        this.activity = activity;
        this.shareText = shareText;

        soundPlayer = ComponentProvider.instance.getComponent(activity);
    }

    @Override
    public void onClick(View v) {
        soundPlayer.play(R.raw.pop);
        ScreenshotCapture screenshotCapture = new ScreenshotCapture(activity);
        Bitmap bitmap = screenshotCapture.capture();

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

        // Removes ?, ! and ' from the app name before it becomes a folder name, e.g. "Who's
        // That?!" becomes "Whos That".
        String gameName = AppUtils.getAppName(activity).replaceAll("\\?", "").replaceAll("!", "").replaceAll("'", "");
        String fileName = PictureUtils.getTimestamp();
        PictureUtils.saveBitmap(bitmap, gameName, fileName);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        // The path repeats the gameName and fileName passed to saveBitmap, plus ".jpg"; a change
        // to the naming on one side must be made on the other.
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + PictureUtils.getPicturesDirectory() + File.separator + gameName + File.separator + fileName + ".jpg"));
        // TextUtils.isEmpty is true for both null and "", so either skips the extra.
        if (!TextUtils.isEmpty(shareText)) {
            share.putExtra(Intent.EXTRA_TEXT, shareText);
        }
        activity.startActivity(Intent.createChooser(share, "Share Image"));
    }
}
