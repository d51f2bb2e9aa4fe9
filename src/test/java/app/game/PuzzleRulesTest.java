/*
 * Checks the puzzle rules under Robolectric: how the answer is split into rows, the three-row
 * limit, the choice of the longest row and the long flag. It also checks that LetterStorage and
 * the default progress store read back what was saved. Shared state is reset before each test so
 * saved letters and levels do not carry over.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.lannolix.wtw.base.acitivity.views.PuzzleView;
import com.veldazo.mobile.tools.font.MagicTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.puzzle.progress.ProgressStore;
import app.puzzle.progress.ProgressStoreFactory;
import whats.the.word.game.quiz.TestState;

@RunWith(RobolectricTestRunner.class)
public class PuzzleRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestState.reset();
    }

    private static Puzzle puzzle(int lineLimit, String... words) {
        // Builds an English puzzle without a context, so only the words and the line limit matter.
        Puzzle puzzle = new Puzzle(LocaleHelper.getAlphabet("en"), "en", 12, null);
        puzzle.setWords(words);
        puzzle.setLineLimit(lineLimit);
        return puzzle;
    }

    private static List<List<String>> lines(String[]... lines) {
        List<List<String>> result = new ArrayList<>();
        for (String[] line : lines) result.add(Arrays.asList(line));
        return result;
    }

    @Test
    public void splitLinesFillsRowsOfNineLettersElseOfTheLineLimit() {
        // HELLO and BIG make 8 letters, which fits a row of nine. Adding WORLD would make 13, so
        // WORLD starts the second row.
        assertEquals(lines(new String[]{"HELLO", "BIG"}, new String[]{"WORLD"}),
                puzzle(9, "HELLO", "BIG", "WORLD").splitLines());
        // A word wider than the row takes a row to itself.
        assertEquals(lines(new String[]{"ABCDEFGHIJ"}, new String[]{"AB"}),
                puzzle(9, "ABCDEFGHIJ", "AB").splitLines());
        // Four rows of nine do not fit: the puzzle's own line limit lays them out.
        assertEquals(lines(new String[]{"ABCDEFGHI", "ABCDEFGHI"}, new String[]{"ABCDEFGHI", "ABCDEFGHI"}),
                puzzle(18, "ABCDEFGHI", "ABCDEFGHI", "ABCDEFGHI", "ABCDEFGHI").splitLines());
        // A puzzle with no words still gives one empty row.
        assertEquals(lines(new String[0]), puzzle(9).splitLines());
    }

    @Test
    public void fitsInLinesAllowsAtMostThreeRows() {
        // Three 3-letter words with a limit of 3 need exactly three rows. A fourth word needs a
        // fourth row and fails.
        assertTrue(PuzzleLoader.fitsInLines(new String[]{"ABC", "DEF", "GHI"}, 3));
        assertFalse(PuzzleLoader.fitsInLines(new String[]{"ABC", "DEF", "GHI", "J"}, 3));
        // Two words per row make 3 letters each, so the six words fill exactly three rows.
        assertTrue(PuzzleLoader.fitsInLines(new String[]{"AB", "C", "DE", "F", "GH", "I"}, 3));
        // A single 10-letter word takes one row even with a limit of 9.
        assertTrue(PuzzleLoader.fitsInLines(new String[]{"ABCDEFGHIJ"}, 9));
    }

    @Test
    public void theLongestLineHasTheMostLettersTiesGoingToMoreWords() {
        assertEquals(Arrays.asList("FGHIJK"), puzzle(9, "ABCDE", "FGHIJK").getLongestLine());
        // ABCDEFGHI and ABCD plus EFGHI both have 9 letters, and the row with two words wins the
        // tie.
        assertEquals(Arrays.asList("ABCD", "EFGHI"), puzzle(9, "ABCDEFGHI", "ABCD", "EFGHI").getLongestLine());
    }

    @Test
    public void aPuzzleIsLongWhenARowHasMoreThanNineLetters() {
        assertTrue(puzzle(9, "ABCDEFGHIJ").isLong());
        assertFalse(puzzle(9, "ABCD", "EFGHI").isLong());
        // ICE and CREAM share one row of 8 letters, so the puzzle is not long.
        assertFalse(puzzle(9, "ICE", "CREAM").isLong());
    }

    @Test
    public void letterStorageGivesBackSlotsOptionsAndEmptySlots() {
        // A PuzzleView with no listener is enough because the storage only reads and writes the
        // given views.
        LetterStorage storage = new LetterStorage(context, new PuzzleView(null));
        List<MagicTextView> slots = Arrays.asList(text("A", View.VISIBLE), text("", View.VISIBLE), text("P", View.VISIBLE));
        List<MagicTextView> options = Arrays.asList(text("X", View.VISIBLE), text("Y", View.INVISIBLE));
        storage.saveAnswer(slots, "en", "wtw", "1");
        storage.saveState(options, "en", "wtw", "1");

        LetterStorage reopened = new LetterStorage(context, new PuzzleView(null));
        // A new instance reads the same values, so the data is stored outside the object. An empty
        // slot comes back as an empty string.
        assertEquals(Arrays.asList("A", "", "P"), reopened.loadAnswer("en", "wtw", "1"));
        assertEquals(Arrays.asList("X", "Y"), reopened.loadLetters("en", "wtw", "1"));
        // INVISIBLE is stored as false, so only VISIBLE reads back as true.
        assertEquals(Arrays.asList(true, false), reopened.loadVisibility("en", "wtw", "1"));
        // A puzzle number with nothing saved gives null, which is what restoreLetters uses to tell
        // that there is nothing to restore.
        assertNull(reopened.loadAnswer("en", "wtw", "2"));
        assertNull(reopened.loadVisibility("en", "wtw", "2"));
    }

    private MagicTextView text(String letter, int visibility) {
        MagicTextView view = new MagicTextView(context);
        view.setText(letter);
        view.setVisibility(visibility);
        return view;
    }

    @Test
    public void theDefaultStoreStartsAtZeroAndKeepsTheSavedLevel() {
        ProgressStore store = ProgressStoreFactory.getStore("wtw", "en", context);
        assertEquals(0, store.getLastFinishedLevel());
        // The factory returns the same store object for the same set and language.
        assertSame(store, ProgressStoreFactory.getStore("wtw", "en", context));

        store.saveProgress(new PuzzleLoader(context, "en", "wtw").getPuzzle(2));
        // The reset drops the shared state, and a store fetched afterwards still reads level 2, so
        // the level outlives it.
        TestState.reset();
        assertEquals(2, ProgressStoreFactory.getStore("wtw", "en", context).getLastFinishedLevel());
    }

    @Test
    public void aLanguageWithoutPuzzlesLoadsEmptyWithOrWithoutExtras() {
        // The language xx has no puzzles, and both constructors give an empty list instead of
        // failing.
        assertTrue(new PuzzleLoader(context, "xx", "wtw").getPuzzles().isEmpty());
        assertTrue(new PuzzleLoader(context, "xx", "wtw", true).getPuzzles().isEmpty());
    }
}
