/*
 * Shows the congratulations screen, with its layout and views looked up by resource name. OK
 * finishes this screen and opens the end-of-game screen. Share sends a screenshot with a text
 * built from a string resource. A font is applied to the headings when the layout has them.
 */
package com.lannolix.wtw.base.acitivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import app.font.FontUtils;
import app.util.AppUtils;
import app.util.ResourceUtils;

public class CongratulationsActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceUtils.getIdentifier("congratulations_layout", "layout", this));

        View finishButton = this.findViewById(ResourceUtils.getIdentifier("ok_button", "id", this));
        finishButton.setOnClickListener(new FinishClickListener(this));

        String shareText = ResourceUtils.getStringByName("congratulations_text", this);
        String appUrl = ResourceUtils.getStringByName("twitter_app_url", this);
        String appName = AppUtils.getAppName(this);

        // Fills the {appUrl} and {appName} placeholders, e.g. "Play {appName}: {appUrl}" becomes
        // "Play Name: url". The values go in as regex replacement strings, where $ and \ have
        // special meaning.
        shareText = shareText.replaceAll("\\{appUrl\\}", appUrl).replaceAll("\\{appName\\}", appName);

        View shareButton = this.findViewById(ResourceUtils.getIdentifier("share_button", "id", this));
        shareButton.setOnClickListener(new ShareImageListener(this, shareText));

        TextView topBelt = (TextView) findViewById(ResourceUtils.getIdentifier("top_belt", "id", this));
        TextView h1 = (TextView) findViewById(ResourceUtils.getIdentifier("h1", "id", this));

        // Fonts are applied only when the layout has a top_belt view.
        if (topBelt != null) {
            String fontPath = ResourceUtils.getStringByName("font", this);
            List<TextView> views = Arrays.asList(h1, topBelt);
            FontUtils.applyFonts(views, fontPath, this);
        }
    }
}
