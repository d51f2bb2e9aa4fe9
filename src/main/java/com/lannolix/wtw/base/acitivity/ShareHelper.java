/*
 * Shares the current game screen to Facebook through the Facebook SDK. share wraps the activity in
 * a WeakReference that shareContent reads back at once. A screenshot is wrapped as photo content
 * and shown in a ShareDialog. When the dialog can't show it, a landing-page link is shared
 * instead, carrying the encoded answer, the package name and the language as query parameters.
 */
package com.lannolix.wtw.base.acitivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.lang.ref.WeakReference;

import com.lannolix.wtw.base.acitivity.R;
import app.game.LocaleHelper;
import app.game.Puzzle;
import app.util.ResourceUtils;
import app.util.ScreenshotCapture;

public class ShareHelper {

    public static void share(GameActivity activity) {
        shareFromActivity(activity);
    }

    private static void shareFromActivity(GameActivity activity) {
        WeakReference<GameActivity> activityRef = new WeakReference<GameActivity>(activity);
        shareContent(activityRef);
    }

    private static void shareContent(WeakReference<GameActivity> activityRef) {
        GameActivity activity = activityRef.get();
        // Returns quietly when the reference is already empty.
        if (activity == null) return;

        Context applicationContext = activity.getApplicationContext();

        String lang = LocaleHelper.getLanguage(activity);
        Puzzle puzzle = activity.getPuzzle();
        // Runs before getAnswer and getEncodedAnswer are read below; keep it first when
        // reordering.
        puzzle.joinWords();

        String word = puzzle.getAnswer();
        String landingPage = ResourceUtils.getStringByName("facebook_lp", applicationContext);
        // The language code becomes a path segment: base "B/" with lang "en" gives "B/en/", and
        // the picture is then "B/en/" + word + ".jpg".
        String imageUrl = ResourceUtils.getStringByName("facebook_image_url", applicationContext) + lang + "/";
        String gameName = ResourceUtils.getStringByName("app_name", applicationContext);

        Bundle params = new Bundle();
        params.putString("name", gameName);
        params.putString("caption", "Play Amazing Brain Game");

        String description = activity.getString(R.string.fb_post_description);
        params.putString("description", description);

        // With landing page L, encoded answer w, package p and language en, this gives
        // "L?word=w&appId=p&lang=en". The fallback link below is built the same way.
        params.putString("link", landingPage + "?word=" + puzzle.getEncodedAnswer() + "&appId=" + applicationContext.getPackageName() + "&lang=" + lang);
        params.putString("picture", imageUrl + word + ".jpg");

        ScreenshotCapture screenshotCapture = new ScreenshotCapture(activity);
        Bitmap bitmap = screenshotCapture.capture();

        SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();

        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();

        // Share the image to Facebook application
        FacebookDialogBase<ShareContent, Sharer.Result> shareDialog = new ShareDialog(activity);
        // canShow checks whether this dialog can present the photo content; otherwise the link
        // content is shown with a fixed quote.
        if (shareDialog.canShow(content)) {
            shareDialog.show(content);
        } else {
            ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(landingPage + "?word=" + puzzle.getEncodedAnswer() + "&appId=" + applicationContext.getPackageName() + "&lang=" + lang))
                    .setQuote("Help me with this puzzle!")
                    .build();
            ShareDialog.show(activity, shareLinkContent);
        }
    }


}
