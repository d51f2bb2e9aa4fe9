/*
 * Looks up fixed sets of views in the game layout by id and prepares them. It binds eight images
 * sharing one ImageClickListener, nine answer slots and seven letter slots registered with a
 * PuzzleView, and twelve option texts sharing one click listener. Every text view gets the
 * buttonFont.TTF font. Each list comes back in id order, so a list index matches the number in the
 * id minus one. Each cast assumes the current layout holds a view of that type for every id.
 */
package whats.the.word.game.quiz.activity;

import android.view.View;
import android.widget.ImageView;

import app.font.FontUtils;

import com.veldazo.mobile.tools.font.MagicTextView;
import com.lannolix.wtw.base.acitivity.BaseActivity;
import com.lannolix.wtw.base.acitivity.ImageClickListener;
import com.lannolix.wtw.base.acitivity.views.PuzzleView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import whats.the.word.game.quiz.R;

class ViewBinder {

    /**
     * Every id must resolve in the activity's current layout. A missing view yields null, and the
     * setOnClickListener call below then throws a NullPointerException.
     */
    static List<ImageView> findImageViews(BaseActivity activity, ImageClickListener listener) {
        ImageView imageView1 = (ImageView) activity.findViewById(R.id.image1);
        ImageView imageView2 = (ImageView) activity.findViewById(R.id.image2);
        ImageView imageView3 = (ImageView) activity.findViewById(R.id.image3);
        ImageView imageView4 = (ImageView) activity.findViewById(R.id.image4);
        ImageView imageView5 = (ImageView) activity.findViewById(R.id.image5);
        ImageView imageView6 = (ImageView) activity.findViewById(R.id.image6);
        ImageView imageView7 = (ImageView) activity.findViewById(R.id.image7);
        ImageView imageView8 = (ImageView) activity.findViewById(R.id.image8);

        imageView1.setOnClickListener(listener);
        imageView2.setOnClickListener(listener);
        imageView3.setOnClickListener(listener);
        imageView4.setOnClickListener(listener);
        imageView5.setOnClickListener(listener);
        imageView6.setOnClickListener(listener);
        imageView7.setOnClickListener(listener);
        imageView8.setOnClickListener(listener);

        // Index 0 is image1 and index 7 is image8. The unmodifiable wrapper rejects add, remove
        // and set, so callers cannot reorder or swap images.
        return Collections.unmodifiableList(Arrays.asList(imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8));
    }

    static List<MagicTextView> findAnswerTexts(BaseActivity activity, PuzzleView puzzleView) {

        List<MagicTextView> result = Collections.unmodifiableList(Arrays.asList(
                (MagicTextView) activity.findViewById(R.id.as1),
                (MagicTextView) activity.findViewById(R.id.as2),
                (MagicTextView) activity.findViewById(R.id.as3),
                (MagicTextView) activity.findViewById(R.id.as4),
                (MagicTextView) activity.findViewById(R.id.as5),
                (MagicTextView) activity.findViewById(R.id.as6),
                (MagicTextView) activity.findViewById(R.id.as7),
                (MagicTextView) activity.findViewById(R.id.as8),
                (MagicTextView) activity.findViewById(R.id.as9)
        ));
        // Each slot is made clickable and registered with the puzzle view in list order, starting
        // with as1 and ending with as9.
        for (MagicTextView magicTextView : result) {
            magicTextView.setClickable(true);
            puzzleView.registerSlot(magicTextView);
        }
        // The font is applied after registration, to the same nine views in one call.
        FontUtils.applyFonts(result, "buttonFont.TTF", activity);
        return result;
    }

    static List<MagicTextView> findLetterTexts(BaseActivity activity, PuzzleView puzzleView) {

        List<MagicTextView> result = Collections.unmodifiableList(Arrays.asList(
                (MagicTextView) activity.findViewById(R.id.a1),
                (MagicTextView) activity.findViewById(R.id.a2),
                (MagicTextView) activity.findViewById(R.id.a3),
                (MagicTextView) activity.findViewById(R.id.a4),
                (MagicTextView) activity.findViewById(R.id.a5),
                (MagicTextView) activity.findViewById(R.id.a6),
                (MagicTextView) activity.findViewById(R.id.a7)
        ));
        // This repeats the answer-slot setup for the seven letter views a1 to a7, registering them
        // with the same kind of puzzle view.
        for (MagicTextView magicTextView : result) {
            magicTextView.setClickable(true);
            puzzleView.registerSlot(magicTextView);
        }
        FontUtils.applyFonts(result, "buttonFont.TTF", activity);
        return result;
    }

    static List<MagicTextView> findOptionTexts(BaseActivity activity, View.OnClickListener listener) {
        // Unlike the other lists, this one is not wrapped as unmodifiable. It is fixed-size, so
        // set works, but add and remove throw UnsupportedOperationException.
        List<MagicTextView> result = Arrays.asList(
                (MagicTextView) activity.findViewById(R.id.b1),
                (MagicTextView) activity.findViewById(R.id.b2),
                (MagicTextView) activity.findViewById(R.id.b3),
                (MagicTextView) activity.findViewById(R.id.b4),
                (MagicTextView) activity.findViewById(R.id.b5),
                (MagicTextView) activity.findViewById(R.id.b6),
                (MagicTextView) activity.findViewById(R.id.b7),
                (MagicTextView) activity.findViewById(R.id.b8),
                (MagicTextView) activity.findViewById(R.id.b9),
                (MagicTextView) activity.findViewById(R.id.b10),
                (MagicTextView) activity.findViewById(R.id.b11),
                (MagicTextView) activity.findViewById(R.id.b12)
        );

        for (MagicTextView magicTextView : result) {
            // setOnClickListener also marks each view clickable, so these options need no
            // setClickable call. They are not registered with any puzzle view.
            magicTextView.setOnClickListener(listener);
        }
        FontUtils.applyFonts(result, "buttonFont.TTF", activity);
        return result;
    }
}
