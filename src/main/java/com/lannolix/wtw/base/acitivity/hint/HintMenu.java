/*
 * Builds the five hints once per game screen. Each hint's action is wrapped in a PaidHint, which
 * charges coins before the action runs, and then in a hint-specific handler. A tap on the help
 * view lists the hint names, and the picked index selects the handler, so the array order and the
 * hint_names order must match. Two of the actions are here: showHintText shows the puzzle's hint
 * text, and showChoices shows the four-way answer choice, whose correct pick calls revealAnswer.
 */
package com.lannolix.wtw.base.acitivity.hint;

import android.app.AlertDialog;
import android.view.View;

import com.lannolix.wtw.base.acitivity.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.game.LocaleHelper;
import app.game.Puzzle;
import app.game.WordHint;
import app.game.base.res.R;

/**
 * The help view's list of the five hints; a pick asks for the hint's price (HintHandler) and runs
 * it.
 */
public class HintMenu implements View.OnClickListener {

    private final GameActivity activity;
    /**
     * In the order of the hint_names list.
     */
    private final HintHandler[] hints;

    public HintMenu(GameActivity activity) {
        this.activity = activity;
        // Each price name refers to a string resource that PaidHint parses as an integer. The
        // actions are method references, so they act on whatever puzzle is current when they run,
        // not on the puzzle shown when the menu was built.
        hints = new HintHandler[]{
                new QuickHint(new PaidHint(activity, "hint_price", this::showHintText), activity, LocaleHelper.getLanguage(activity)),
                new OneLetterHint(new PaidHint(activity, "one_letter_price", activity::revealLetter), activity),
                new WrongLettersHint(new PaidHint(activity, "wrong_letters_price", activity::removeWrongLetters), activity),
                new SkipLevelHint(new PaidHint(activity, "skip_level_price", activity::skipPuzzle), activity),
                new AbcdHint(new PaidHint(activity, "abcd_price", this::showChoices), activity)
        };
    }

    @Override
    public void onClick(final View v) {
        // which is the row tapped in hint_names and is used directly as the index into hints, so a
        // list longer than five would go past the array.
        new AlertDialog.Builder(activity)
                .setItems(R.array.hint_names, (dialog, which) -> hints[which].onClick(v))
                .show();
    }

    /**
     * Quick hint: the puzzle's hint title and text.
     */
    private void showHintText() {
        // Reads the hint of the current puzzle at the moment the hint is paid for.
        WordHint hint = activity.getPuzzle().getHintInfo();
        new AlertDialog.Builder(activity)
                .setTitle(hint.getTitle())
                .setMessage(hint.getSubtitle())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * ABCD: the answer among three wrong ones, in random order; picking the answer solves the
     * puzzle.
     */
    private void showChoices() {
        Puzzle puzzle = activity.getPuzzle();
        WordHint hint = puzzle.getHintInfo();
        final String answer = puzzle.joinWords();
        // The answer is compared with the choices as plain strings, so a choice equal to the
        // answer also counts as right.
        final List<String> choices = new ArrayList<>(Arrays.asList(hint.getChoiceB(), hint.getChoiceC(), hint.getChoiceD(), answer));
        // The shuffle happens before the labels are built, so label i and choices.get(i) always
        // refer to the same entry, and the tapped index can be checked against the untranslated
        // text.
        Collections.shuffle(choices);
        String[] labels = new String[choices.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = LocaleHelper.translate(choices.get(i), activity);
        }
        new AlertDialog.Builder(activity)
                .setItems(labels, (dialog, which) -> {
                    // A wrong pick just closes the list. The coins charged for the hint are not
                    // given back.
                    if (choices.get(which).equals(answer)) {
                        activity.revealAnswer();
                    }
                })
                .show();
    }
}
