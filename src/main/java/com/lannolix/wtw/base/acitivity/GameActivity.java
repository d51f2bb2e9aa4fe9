/*
 * Runs the word puzzle screen for a layout subclass, which supplies the slot rows, option views,
 * images and coin display. onPostCreate builds the puzzle loader, progress store and letter
 * storage, collects the slot rows and opens the level after the last one finished. showPuzzle lays
 * out slots and option letters, then puts back any letters saved by onPause. Taps go through
 * placeLetter and takeBack, which keep one option hidden for each placed letter. Each placement
 * runs checkAnswer, which on a match saves progress through endPuzzle and hands over to
 * PuzzleScreen. Hints call the public reveal, remove and skip methods, and coming back from the
 * result screen moves on a level.
 */
package com.lannolix.wtw.base.acitivity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.garbevik.adverts.banner.AdmobActivityAction;
import com.lannolix.wtw.base.acitivity.hint.HintMenu;
import com.lannolix.wtw.base.acitivity.views.PuzzleView;
import com.veldazo.mobile.tools.font.MagicTextView;

import java.util.ArrayList;
import java.util.List;

import app.CounterType;
import app.counter.CounterRegistry;
import app.game.LetterStorage;
import app.game.LocaleHelper;
import app.game.Puzzle;
import app.game.PuzzleLoader;
import app.puzzle.progress.ProgressStore;
import app.puzzle.progress.ProgressStoreFactory;
import app.puzzle.ui.PuzzleListener;
import app.shop.autopromo.AutopromotedAppsLoader;
import app.shop.google.GoogleShopManager;

/**
 * The game: shows the level after the last one solved, moves letters between the options and the
 * answer slots, and solves the puzzle when the slots spell its answer.
 */
public abstract class GameActivity extends BaseActivity {

    /**
     * Request code of the result screen (ResultNavigator).
     */
    static final int RESULT_REQUEST = 1234;

    /**
     * The subclass wires its option views to this listener through getOptionClickListener.
     */
    private final View.OnClickListener optionClickListener = v -> placeLetter((MagicTextView) v);
    /**
     * Every slot registered with this view sends its taps to takeBack.
     */
    private final PuzzleView puzzleView = new PuzzleView(v -> takeBack((MagicTextView) v));

    private String language;
    private String repoName;
    private PuzzleLoader repository;
    private ProgressStore store;
    private LetterStorage letterStorage;
    private Puzzle puzzle;

    /**
     * Slot rows: answer views, letter views and, when the layout has them, extra views.
     */
    private final List<List<MagicTextView>> rows = new ArrayList<>();
    /**
     * Replaced on every showPuzzle. Its index order is the order in which onPause saves the
     * options and restoreLetters reads them back.
     */
    private List<MagicTextView> optionViews;
    /**
     * The slots' normal colors, taken before any slot can be marked red, so colorSlots can undo
     * the red mark.
     */
    private ColorStateList slotColors;
    private TextView levelText;
    private View facebookView;

    /**
     * Shows the puzzle with fresh options, or with the letters as they were left when this puzzle
     * was shown before. perfect is passed on from loadPuzzle; the screen shows nothing else for it.
     */
    public void showPuzzle(Puzzle puzzle, boolean perfect) {
        this.puzzle = puzzle;
        levelText.setText(String.valueOf(puzzle.getNumber()));
        facebookView.setVisibility(View.VISIBLE);

        // Row n of the split answer fills slot row n. For example, ICE CREAM fits in one row of 8
        // letters, so the answer row shows 8 slots and the letter row shows none.
        List<List<String>> lines = puzzle.splitLines();
        for (int row = 0; row < rows.size(); row++) {
            // A row the answer does not reach gets length 0, so all of its slots are hidden.
            int length = row < lines.size() ? TextUtils.join("", lines.get(row)).length() : 0;
            List<MagicTextView> slots = rows.get(row);
            for (int i = 0; i < slots.size(); i++) {
                // Every slot is cleared, including those about to be hidden, so no letter is left
                // over from the last puzzle.
                puzzleView.setWord(slots.get(i), "");
                slots.get(i).setVisibility(i < length ? View.VISIBLE : View.GONE);
            }
        }
        // Resets the slots in case the last puzzle left them marked red.
        colorSlots(slotColors);

        // letters.get(i) below needs at least as many shuffled letters as option views.
        optionViews = getOptionViews(puzzle);
        List<String> letters = puzzle.getShuffledLetters();
        for (int i = 0; i < optionViews.size(); i++) {
            optionViews.get(i).setText(letters.get(i));
            optionViews.get(i).setVisibility(View.VISIBLE);
        }
        // Saved letters, if any, replace the fresh layout above. This has to come after it,
        // because restoring writes into the option views just filled.
        restoreLetters();

        getPuzzleListener().showPuzzle(puzzle);
        refreshCoins();
        int width = getResources().getDisplayMetrics().widthPixels;
        // With a 1080 px wide screen the pictures get cells of 648 px and gaps of 21 px (1080 / 50
        // rounded down).
        resizeImages(width * 3 / 5, width / 50);
    }

    public abstract void refreshCoins();

    protected abstract List<MagicTextView> getOptionViews(Puzzle puzzle);

    protected abstract List<MagicTextView> getLetterViews();

    protected abstract List<MagicTextView> getAnswerViews();

    /**
     * The third slot row, or null when the layout has none.
     */
    protected abstract List<MagicTextView> getExtraViews();

    protected abstract PuzzleListener getPuzzleListener();

    /**
     * cell is the side of the square the four pictures share; spaceBetween the gap between them.
     */
    protected abstract void resizeImages(int cell, int spaceBetween);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The share dialog (ShareHelper) needs the Facebook SDK, set up from the manifest's app id.
        FacebookSdk.sdkInitialize(getApplicationContext());
        getLifecycle().addObserver(new AdmobActivityAction(this));
    }

    /**
     * Runs after the subclass has set its layout in onCreate.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        language = LocaleHelper.getLanguage(this);
        repoName = getString(R.string.repo_name);
        repository = new PuzzleLoader(this, language, repoName, true);
        store = ProgressStoreFactory.getStore(repoName, language, this);
        letterStorage = new LetterStorage(this, puzzleView);

        // The row order answer, letter, extra must match the line order of Puzzle.splitLines used
        // in showPuzzle.
        rows.add(getAnswerViews());
        rows.add(getLetterViews());
        List<MagicTextView> extraViews = getExtraViews();
        if (extraViews != null) {
            rows.add(extraViews);
        }
        // Throws if no slot has been registered with puzzleView by this point.
        slotColors = puzzleView.getSlots().get(0).getTextColors();

        levelText = (TextView) findViewById(R.id.level_id);
        facebookView = findViewById(R.id.facebook);
        facebookView.setOnClickListener(v -> ShareHelper.share(this));
        findViewById(R.id.buy).setOnClickListener(v -> openShop());
        findViewById(R.id.help).setOnClickListener(new HintMenu(this));

        // A fresh store reports 0, so the first run opens level 1.
        showLevel(store.getLastFinishedLevel() + 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coins may have been bought in the shop.
        refreshCoins();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null when every puzzle was already solved and the screen closes at once.
        if (puzzle != null) {
            String number = String.valueOf(puzzle.getNumber());
            // Both the slot contents and the option letters and visibility are stored under the
            // language, set and puzzle number, which is the key restoreLetters reads.
            letterStorage.saveAnswer(puzzleView.getSlots(), language, repoName, number);
            letterStorage.saveState(optionViews, language, repoName, number);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The next puzzle is shown whatever result code the screen returns.
        if (requestCode == RESULT_REQUEST) {
            showNextPuzzle();
        }
    }

    public View.OnClickListener getOptionClickListener() {
        return optionClickListener;
    }

    public PuzzleView getPuzzleView() {
        return puzzleView;
    }

    /**
     * The puzzles of the set, with the extra data the hints use.
     */
    public PuzzleLoader getPuzzleRepository() {
        return repository;
    }

    public Puzzle getPuzzle() {
        return puzzle;
    }

    public void loadPuzzle(Puzzle puzzle, boolean perfect) {
        showPuzzle(puzzle, perfect);
    }

    /**
     * The option letters, faded out once the puzzle is solved.
     */
    public List<MagicTextView> getFadeViews() {
        return optionViews;
    }

    public void onNoNextPuzzle() {
        // Runs when the loader has no puzzle for the requested number, and this screen closes.
        startActivity(new Intent(this, CongratulationsActivity.class));
        finish();
    }

    public void openShop() {
        GoogleShopManager.getInstance(this).launchShop(this,
                CounterRegistry.getCounter(this, CounterType.COINS), AutopromotedAppsLoader.getApps(this));
    }

    /**
     * Hint: puts one right letter into the first slot that lacks it.
     */
    public void revealLetter() {
        revealLetters(1);
    }

    /**
     * Puts the right letters into every slot, which solves the puzzle.
     */
    public void revealAnswer() {
        revealLetters(Integer.MAX_VALUE);
    }

    /**
     * Hint: hides the options, and takes back the placed letters, that the answer does not use.
     */
    public void removeWrongLetters() {
        List<String> letters = puzzle.getLetters();
        // Slots go first: takeBack makes the returned options visible again, and the loop below
        // then hides the wrong ones among them.
        for (MagicTextView slot : puzzleView.getVisibleSlots()) {
            if (!letters.contains(slot.getText().toString())) {
                takeBack(slot);
            }
        }
        // The test is whether the answer contains the letter at all, not how often. So every copy
        // of a used letter stays visible, while every copy of an unused letter is hidden.
        for (MagicTextView option : optionViews) {
            if (!letters.contains(option.getText().toString())) {
                option.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Hint: counts the puzzle as solved and shows the next one.
     */
    public void skipPuzzle() {
        endPuzzle();
        showNextPuzzle();
    }

    private void showNextPuzzle() {
        // Numbers follow one another, so the next puzzle is the current number plus one.
        showLevel(puzzle.getNumber() + 1);
    }

    private void showLevel(int number) {
        Puzzle next = repository.getPuzzle(number);
        if (next == null) {
            onNoNextPuzzle();
        } else {
            loadPuzzle(next, false);
        }
    }

    private void endPuzzle() {
        // Saving the progress here means a later start opens the following level.
        store.saveProgress(puzzle);
        getPuzzleListener().onPuzzleEnded(puzzle);
    }

    /**
     * A tap on an option moves its letter into the first empty slot.
     */
    private void placeLetter(MagicTextView option) {
        // With no empty slot the tap is ignored and the option stays visible.
        MagicTextView slot = firstEmptySlot();
        if (slot != null) {
            puzzleView.setWord(slot, option.getText().toString());
            option.setVisibility(View.INVISIBLE);
            // Every placement may complete the answer, so it is checked each time.
            checkAnswer();
        }
    }

    /**
     * A tap on a slot gives its letter back to a hidden option with that letter and clears any
     * wrong mark.
     */
    private void takeBack(MagicTextView slot) {
        String letter = slot.getText().toString();
        // Only the first matching hidden option comes back. With the two Ps of APPLE, taking back
        // one P brings back only one P option.
        for (MagicTextView option : optionViews) {
            if (!puzzleView.isVisible(option) && option.getText().toString().equals(letter)) {
                option.setVisibility(View.VISIBLE);
                break;
            }
        }
        puzzleView.setWord(slot, "");
        // A slot is now empty, so the answer can no longer be judged wrong, and the red mark is
        // removed.
        colorSlots(slotColors);
    }

    /**
     * Once every slot is filled: the right answer solves the puzzle, a wrong one is marked red.
     */
    private void checkAnswer() {
        StringBuilder word = new StringBuilder();
        // Visible slots are read in row order. A single empty slot ends the check without any
        // verdict.
        for (MagicTextView slot : puzzleView.getVisibleSlots()) {
            if (slot.getText().length() == 0) {
                return;
            }
            word.append(slot.getText());
        }
        // The slots hold letters without spaces and are compared with the compact text, for
        // example ICECREAM for ICE CREAM.
        if (word.toString().equals(puzzle.getCompactText())) {
            endPuzzle();
            // The puzzle is solved and saved before the solved screen takes over.
            new PuzzleScreen(this, puzzleView).onPuzzleSolved(puzzle, true);
        } else {
            colorSlots(ColorStateList.valueOf(Color.RED));
        }
    }

    /**
     * Takes back every letter out of its place, then fills up to count empty slots with their right
     * letters from the options.
     */
    private void revealLetters(int count) {
        String answer = puzzle.getCompactText();
        List<MagicTextView> slots = puzzleView.getVisibleSlots();
        // Slot i is matched with letter i of the compact answer, which relies on showPuzzle
        // showing exactly one slot per answer letter. Empty slots also differ from their letter,
        // so they pass through takeBack as well, which only clears them and resets the colors.
        for (int i = 0; i < slots.size(); i++) {
            if (!slots.get(i).getText().toString().equals(answer.substring(i, i + 1))) {
                takeBack(slots.get(i));
            }
        }
        // As i rises, every slot before i is already filled, so the firstEmptySlot inside
        // placeLetter is slot i itself. With count 1 only the first gap is filled. With
        // Integer.MAX_VALUE every gap is filled, and the last placement solves the puzzle through
        // checkAnswer.
        for (int i = 0; i < slots.size() && count > 0; i++) {
            if (slots.get(i).getText().length() == 0) {
                placeLetter(findOption(answer.substring(i, i + 1)));
                count--;
            }
        }
    }

    private MagicTextView findOption(String letter) {
        // Only visible options are considered, because a hidden one has already been placed in a
        // slot.
        for (MagicTextView option : optionViews) {
            if (puzzleView.isVisible(option) && option.getText().toString().equals(letter)) {
                return option;
            }
        }
        return null;
    }

    private MagicTextView firstEmptySlot() {
        for (MagicTextView slot : puzzleView.getVisibleSlots()) {
            if (slot.getText().length() == 0) {
                return slot;
            }
        }
        return null;
    }

    private void colorSlots(ColorStateList colors) {
        // All slots are colored, including hidden ones, so a slot shown later does not keep the
        // red color.
        for (MagicTextView slot : puzzleView.getSlots()) {
            slot.setTextColor(colors);
        }
    }

    /**
     * Puts back the letters saved in onPause when this puzzle was shown before.
     */
    private void restoreLetters() {
        String number = String.valueOf(puzzle.getNumber());
        List<String> letters = letterStorage.loadLetters(language, repoName, number);
        // Nothing has been saved for this puzzle, so the fresh options from showPuzzle stay as
        // they are.
        if (letters == null) {
            return;
        }
        List<Boolean> visibility = letterStorage.loadVisibility(language, repoName, number);
        // The saved lists are read by index, and this relies on them holding as many entries as
        // there are option views and slots.
        for (int i = 0; i < optionViews.size(); i++) {
            optionViews.get(i).setText(letters.get(i));
            optionViews.get(i).setVisibility(visibility.get(i) ? View.VISIBLE : View.INVISIBLE);
        }
        List<String> answer = letterStorage.loadAnswer(language, repoName, number);
        List<MagicTextView> slots = puzzleView.getSlots();
        for (int i = 0; i < slots.size(); i++) {
            puzzleView.setWord(slots.get(i), answer.get(i));
        }
        // A restored full set of letters is judged again, so a wrong one shows red as it did
        // before.
        checkAnswer();
    }
}
