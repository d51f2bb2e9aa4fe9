/*
 * Runs the game screen on top of the shared base game activity. onCreate inflates the layout,
 * gives the header texts their font, reads the COINS counter into the coin text and builds the
 * image board from eight image views. The overridden getters then supply the base class with the
 * letter, answer and option views built by ViewBinder, and with the board as puzzle listener.
 */
package whats.the.word.game.quiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.CounterType;
import app.counter.Counter;
import app.counter.CounterRegistry;
import app.font.FontUtils;
import app.game.Puzzle;
import app.puzzle.ui.PuzzleImageDisplay;
import app.puzzle.ui.PuzzleListener;

import com.veldazo.mobile.tools.font.MagicTextView;
import com.lannolix.wtw.base.acitivity.ImageClickListener;
import com.lannolix.wtw.base.acitivity.PraiseProvider;

import java.util.Arrays;
import java.util.List;

import whats.the.word.game.quiz.R;

public class GameActivity extends com.lannolix.wtw.base.acitivity.GameActivity {

    private PuzzleImageDisplay board;
    private Counter coinCounter;
    private List<ImageView> imageViews;
    private View buyView;
    private View helpView;
    private TextView coinsText;
    private PraiseProvider praises = new PraiseProvider();

    @Override
    public void refreshCoins() {
        // This reads the shared counter on every call, so it needs coinCounter and coinsText,
        // which onCreate assigns before its first call.
        coinsText.setText(String.valueOf(coinCounter.getCount()));
    }

    @Override
    public void showPuzzle(final Puzzle puzzle, boolean perfect) {
        // The base class shows the puzzle first, and then the help and buy controls are made
        // visible for every shown puzzle.
        super.showPuzzle(puzzle, perfect);
        helpView.setVisibility(View.VISIBLE);
        buyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected List<MagicTextView> getOptionViews(Puzzle puzzle) {
        // The puzzle argument is not used. Each call looks up the same twelve option views and
        // wires them to the base class's click listener.
        return ViewBinder.findOptionTexts(this, getOptionClickListener());
    }

    @Override
    protected List<MagicTextView> getLetterViews() {
        return ViewBinder.findLetterTexts(this, getPuzzleView());
    }

    @Override
    protected PuzzleListener getPuzzleListener() {
        // This stays null until onCreate has built the board.
        return board;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);

        List<TextView> views =
                Arrays.asList((TextView) findViewById(R.id.level_id),
                        (TextView) findViewById(R.id.coins),
                        (TextView) findViewById(R.id.perfect));

        FontUtils.applyFonts(views, "poetsen.ttf", this);

        // This must be assigned before refreshCoins below, which reads it.
        coinCounter = CounterRegistry.getCounter(getApplicationContext(), CounterType.COINS);

        coinsText = (TextView) findViewById(R.id.coins);
        refreshCoins();
        helpView = findViewById(R.id.help);
        buyView = findViewById(R.id.buy);
        imageViews = ViewBinder.findImageViews(this, new ImageClickListener(this));

        board = new PuzzleImageDisplay(this, imageViews);
    }

    @Override
    protected List<MagicTextView> getAnswerViews() {
        return ViewBinder.findAnswerTexts(this, getPuzzleView());
    }

    @Override
    protected void resizeImages(int cell, int spaceBetween) {
        // Integer division halves the cell. A cell of 121 gives 60-pixel square images, and with
        // spaceBetween 4 each image takes 68 pixels across, 4 on each side.
        int imageSize = cell / 2;

        for (ImageView imageView : imageViews) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageSize, imageSize);
            layoutParams.setMargins(spaceBetween, 0, spaceBetween, 0);
            imageView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected List<MagicTextView> getExtraViews() {
        // This returns null rather than an empty list.
        return null;
    }
}
