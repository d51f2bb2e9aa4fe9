/*
 * Reacts to a solved puzzle by putting the board into its success state and moving on.
 * onPuzzleSolved hides the big image and rewrites the words of visible letter views through
 * LocaleHelper.translate. It then fades out the extra views and starts the praise chain: the help
 * view fades, the praise slides in, and the slide's start launches CoinCountTask. At the same
 * time, a DelayedLoadTask waits three seconds and then loads the next puzzle. soundPlayer,
 * coinStore and activity are package-visible because those helper classes read them.
 */
package com.lannolix.wtw.base.acitivity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.veldazo.mobile.tools.font.MagicTextView;

import app.CounterType;
import app.ads.init.ComponentProvider;
import app.ads.init.SoundPlayer;
import com.lannolix.wtw.base.acitivity.R;
import app.game.LocaleHelper;
import app.game.Puzzle;
import app.counter.Counter;
import app.counter.CounterRegistry;
import app.util.ResourceUtils;
import com.lannolix.wtw.base.acitivity.views.PuzzleView;

/**
 * Plays the success animations after a solved puzzle and then loads the next one.
 */
public class PuzzleScreen extends PuzzleCallback {

    private PuzzleView puzzleView;
    GameActivity activity;

    private PraiseProvider praises = new PraiseProvider();

    SoundPlayer soundPlayer;
    /**
     * Coin counter that CoinCountTask reads at the start of counting and adds ten to at the end.
     */
    Counter coinStore;

    public PuzzleScreen(GameActivity activity, PuzzleView puzzleView) {
        super(activity);
        this.activity = activity;
        this.puzzleView = puzzleView;

        this.soundPlayer = ComponentProvider.instance.getComponent(activity);
        coinStore = CounterRegistry.getCounter(activity, CounterType.COINS);
    }

    private void hideBigImage() {

        View imageView = ResourceUtils.findViewByName("big_image", activity);
        // Uses GONE, unlike the INVISIBLE of the fade helpers, so the image's layout space is
        // released too. A missing or already hidden view is left alone.
        if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
            imageView.setVisibility(View.GONE);
        }
    }

    private void showPerfectMessage() {
        TextView textView = ResourceUtils.findViewByName("perfect", activity);
        textView.setText(praises.nextPraise());
        Animation praiseAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_perfect);
        // The praise animation is only attached here; it starts when the help fade ends.
        praiseAnimation.setAnimationListener(new PerfectTextListener(this, textView));

        View helpView = ResourceUtils.findViewByName("help", activity);
        Animation helpFadeAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
        helpFadeAnimation.setAnimationListener(new HelpHideListener(this, helpView, textView, praiseAnimation));

        helpView.startAnimation(helpFadeAnimation);
    }

    /**
     * Counts on a new plain thread because CoinCountTask sleeps between steps; each label update
     * is posted back to the UI thread.
     */
    final void animateCoins() {
        TextView textView = ResourceUtils.findViewByName("coins", activity);
        Runnable runnable = new CoinCountTask(this, textView);
        new Thread(runnable).start();
    }

    @Override
    public void onPuzzleSolved(Puzzle puzzle, boolean success) {
        hideBigImage();

        // Looked up before any animation. It is null when no puzzle has the next number, and
        // DelayedLoadTask turns that into onNoNextPuzzle.
        Puzzle nextPuzzle = activity.getPuzzleRepository().getPuzzle(puzzle.getNumber() + 1);

        for (MagicTextView letterView : activity.getLetterViews()) {
            // Hidden letter views keep their text.
            if (letterView.getVisibility() != View.VISIBLE) continue;
            String translatedWord = LocaleHelper.translate(letterView.getText().toString(), getActivity());
            puzzleView.setWord(letterView, translatedWord);
        }

        for (MagicTextView view : activity.getFadeViews()) {
            fadeOut(view);
        }

        View buyView = ResourceUtils.findViewByName("buy", activity);
        if(buyView != null) {
            fadeOut(buyView);
        }

        View facebookView = ResourceUtils.findViewByName("facebook", activity);
        if(facebookView != null) {
            fadeOut(facebookView);
        }

        showPerfectMessage();

        // The three-second timer starts now, alongside the animations, so the next puzzle loads
        // three seconds after this call whatever the animations' lengths.
        new DelayedLoadTask(this, nextPuzzle).execute();
    }

    protected GameActivity getActivity() {
        return activity;
    }

    private void fadeOut(View view) {
        // Views that are not visible get no animation and stay as they are.
        if (view.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
            if (animation != null) {
                animation.setAnimationListener(new HideViewListener(this, view));
                view.startAnimation(animation);
            }
        }
    }

}
