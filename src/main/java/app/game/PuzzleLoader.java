/*
 * Builds the numbered list of word puzzles for one puzzle set and language from an asset
 * properties file. It keeps only answers whose words fit the round and row limits read from string
 * resources. getPuzzles is the entry point: it serves a static cache keyed by set name plus
 * language and calls loadPuzzles on a miss. With extras on, loadPuzzles then merges hints and
 * multiple-choice options from a second asset file through loadExtraData and addChoices. The row
 * width lettersPerRow is static, so each constructor call, or any call to updateLettersPerRow,
 * resets it for every instance at once.
 */
package app.game;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import app.util.ResourceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PuzzleLoader {
    private Context context;
    private boolean withExtras;
    /**
     * Maximum total letters of an answer, spaces excluded; 12 unless the "letters_in_round"
     * resource overrides it in the constructor.
     */
    private int lettersPerRound = 12;
    /**
     * Static row width shared by all loaders; written only by updateLettersPerRow and read by
     * allWordsFit, isUsable and each new Puzzle's line limit.
     */
    private static int lettersPerRow = 9;

    public PuzzleLoader(Context context, String language, String repoName) {
        this(context, language, repoName, false);
    }

    /**
     * An answer counts as short when its letter total is at most the "short_round_limit" resource;
     * when that resource is empty, no answer is short.
     */
    private boolean isShortRound(String[] letters) {
        int letterCount = totalLength(letters);
        String shortRoundLimit = ResourceUtils.getStringByName("short_round_limit", context);
        if (!TextUtils.isEmpty(shortRoundLimit)) {
            return letterCount <= Integer.parseInt(shortRoundLimit);
        }
        return false;
    }

    /**
     * Short rounds take their letter count from the "letters_in_short_round" resource, which must
     * then hold an integer or parseInt throws; other rounds use lettersPerRound.
     */
    private int roundLetterCount(String[] letters, boolean isShortLevel) {
        if (isShortLevel) {
            return Integer.parseInt(ResourceUtils.getStringByName("letters_in_short_round", context));
        }
        return lettersPerRound;
    }

    private int totalLength(String[] letters) {
        int answerLength = 0;
        for (String letter : letters) {
            answerLength += letter.length();
        }
        return answerLength;
    }

    private boolean fitsInRound(String[] letters) {
        return totalLength(letters) <= lettersPerRound;
    }

    /**
     * Keys are read in file order; each value is case-converted, split on single spaces and
     * filtered by isUsable. Rejected answers do not advance counter, so the kept puzzles are
     * numbered 1, 2, 3 and so on with no gaps.
     */
    private List<Puzzle> loadPuzzles() {
        OrderedProperties prop = new OrderedProperties();
        AssetManager assetManager = context.getAssets();
        List<Puzzle> result = new ArrayList<Puzzle>();
        List<String> usedList = new ArrayList<String>();
        try {
            try (InputStream in = assetManager.open(repoName + "_" + language + ".properties")) {
                prop.load(in);
            }
            int counter = 1;
            for (Object key : prop.getOrderedKeys()) {
                String value = (String) prop.get(key);
                if (upperCase) {
                    value = value.toUpperCase();
                } else {
                    value = value.toLowerCase();
                }
                String[] words = value.split(" ");
                if (!isUsable(words)) {
                    continue;
                }
                // The alphabet gets the same case conversion that was applied to the answer above.
                String[] appAlphabet = LocaleHelper.getAlphabet(language);
                if (upperCase) {
                    for (int i = 0; i < appAlphabet.length; i++) {
                        appAlphabet[i] = appAlphabet[i].toUpperCase();
                    }
                } else {
                    for (int i = 0; i < appAlphabet.length; i++) {
                        appAlphabet[i] = appAlphabet[i].toLowerCase();
                    }
                }
                boolean isShortLevel = isShortRound(words);
                int letterCount = roundLetterCount(words, isShortLevel);
                Puzzle puzzle = new Puzzle(appAlphabet, language, letterCount, context);
                puzzle.setNumber(counter);
                puzzle.setWords(words);
                puzzle.setAnswer((String) key);
                puzzle.setRepoName(repoName);
                puzzle.setShortRound(isShortLevel);
                puzzle.setLineLimit(lettersPerRow);
                // usedList collects every kept answer text and is the pool that addChoices draws
                // wrong choices from.
                usedList.add(value);
                result.add(puzzle);
                counter++;

            }
            // Extras are merged only after the loop, so usedList already holds every kept answer
            // when choices are drawn, even for the first puzzle.
            if (withExtras) {
                Map<String, WordHint> hints = loadExtraData();
                for (Puzzle puzzle : result) {
                    try {
                        WordHint hint = hints.get(puzzle.getAnswer());
                        // An answer the extras file lacks gets an empty hint; its choices are drawn.
                        puzzle.setHintInfo(hint != null ? hint : new WordHint());
                        addChoices(puzzle, usedList);
                    } catch (RuntimeException ex) {
                        Log.e("WTW", "Error while loading extra data for puzzle: " + puzzle.getAnswer() + ", lang: " + puzzle.getLanguage() + ", repoName: " + repoName, ex);
                        throw ex;
                    }
                }
            }
        } catch (IOException e) {
            // An unreadable asset is only logged; the puzzles built so far, possibly none, are
            // returned, and getPuzzles caches that list.
            Log.e("WTW", e.getMessage(), e);
        }
        return result;
    }

    // Fills the three wrong choices up with random other answers and shuffles out the correct one.
    private void addChoices(Puzzle puzzle, List<String> usedList) {
        List<String> order = new ArrayList<String>();
        order.add(puzzle.joinWords());
        WordHint hintInfo = puzzle.getHintInfo();
        if(hintInfo.getChoiceB() != null){
            order.add(hintInfo.getChoiceB());
        }
        if(hintInfo.getChoiceC() != null){
            order.add(hintInfo.getChoiceC());
        }
        if(hintInfo.getChoiceD() != null){
            order.add(hintInfo.getChoiceD());
        }
        // Each answer is drawn at most once, so a set too small for three wrong choices makes
        // nextInt throw instead of looping forever.
        List<String> pool = new ArrayList<String>(usedList);
        while(order.size() < 4){
            String choice = pool.remove(Math.abs(random.nextInt(pool.size())));
            if(!order.contains(choice)){
                order.add(choice);
            }
        }
        // The correct answer sits at index 0, so removing it leaves exactly three wrong choices,
        // with those from the extras file first. For example, if extras give only "X" as b, order
        // becomes [answer, X, r1, r2], and B, C, D become X, r1, r2.
        order.remove(puzzle.joinWords());
        hintInfo.setChoiceB(order.get(0));
        hintInfo.setChoiceC(order.get(1));
        hintInfo.setChoiceD(order.get(2));
    }

    private Map<String, WordHint> loadExtraData() throws IOException {
        Map<String, WordHint> extraData = new HashMap<String, WordHint>();
        OrderedProperties prop = new OrderedProperties();
        AssetManager assetManager = context.getAssets();
        // Prefers the extras file for the device language code from LocaleHelper, not the puzzle
        // language, and falls back to the English extras file when no such asset exists in the
        // asset root.
        String propertyFile = repoName + "_extra_" + LocaleHelper.getLanguageCode(context) + ".properties";
        String[] files = assetManager.list("");
        boolean localExists = Arrays.asList(files).contains(propertyFile);
        if(!localExists){
            propertyFile = repoName + "_extra_en.properties";
        }
        try (InputStream in = assetManager.open(propertyFile)) {
            prop.load(in);
        }
        for (Object key : prop.getOrderedKeys()) {
            try {
                // Keys have the form answer.field and are split at the first dot, so "cat.hint1"
                // gives answer "cat" and field "hint1". A key without a dot makes substring throw,
                // which is logged and rethrown as a RuntimeException.
                String answer = ((String) key).substring(0, ((String) key).indexOf("."));
                WordHint wordHint = extraData.get(answer);
                if(wordHint == null){
                    wordHint = new WordHint();
                }
                String field = ((String) key).substring(((String) key).indexOf(".") + 1);
                String extraValue = (String) prop.get(key);
                if (TextUtils.equals(field, "hint1")) {
                    wordHint.setTitle(extraValue);
                } else if (TextUtils.equals(field, "hint2")) {
                    wordHint.setSubtitle(extraValue);
                } else if (TextUtils.equals(field, "b")) {
                    wordHint.setChoiceB(extraValue);
                } else if (TextUtils.equals(field, "c")) {
                    wordHint.setChoiceC(extraValue);
                } else if (TextUtils.equals(field, "d")) {
                    wordHint.setChoiceD(extraValue);
                } else if (TextUtils.equals(field, "double_coins_question")) {
                    wordHint.setDoubleCoinsQuestion(extraValue);
                } else if (TextUtils.equals(field, "double_coins_answer")) {
                    wordHint.setDoubleCoinsAnswer(Boolean.parseBoolean(extraValue));
                } else if (TextUtils.equals(field, "double_coins_correct_answer")) {
                    wordHint.setDoubleCoinsCorrectAnswer(extraValue);
                }
                // Unknown field names still store an entry, and several keys for one answer
                // accumulate onto the same WordHint.
                extraData.put(answer, wordHint);
            }catch(Exception ex){
                Log.e("WTW", "Puzzle: " + key, ex);
                throw new RuntimeException(ex);
            }
        }
        return extraData;
    }

    private Random random = new Random();

    /**
     * nr is 1-based, matching the numbers set by loadPuzzles; a number above the puzzle count
     * returns null.
     */
    public Puzzle getPuzzle(int nr) {
        List<Puzzle> puzzles = getPuzzles();
        if (nr <= puzzles.size()) {
            return puzzles.get(nr - 1);
        }
        return null;
    }

    /**
     * Shared by every loader in the process; nothing here removes entries, so a stored list is
     * reused until it is replaced.
     */
    private static Map<String, List<Puzzle>> cache = new HashMap<String, List<Puzzle>>();

    public List<Puzzle> getPuzzles() {
        List<Puzzle> result = cache.get(repoName + language);
        if (result == null) {
            result = loadPuzzles();
            cache.put(repoName + language, result);
        } else if(withExtras) {
            // A list first loaded without extras has no hint info on its puzzles, so a loader with
            // extras reloads it and replaces it. The first puzzle stands for the whole list, and
            // an empty list is never reloaded.
            if (!result.isEmpty() && result.get(0).getHintInfo() == null) {
                result = loadPuzzles();
                cache.put(repoName + language, result);
            }
        }
        return result;
    }

    private String language;
    private String repoName;
    private boolean upperCase = false;

    public PuzzleLoader(Context context, String language, String repoName, boolean withExtras) {
        // Puzzles created later receive this context and stay in the static cache, so they hold
        // the application context rather than the caller's.
        this.context = context.getApplicationContext();
        this.language = language;
        this.repoName = repoName;
        this.withExtras = withExtras;
        String lettersInRoundStr = ResourceUtils.getStringByName("letters_in_round", context);
        if(!TextUtils.isEmpty(lettersInRoundStr)) {
            this.lettersPerRound = Integer.parseInt(lettersInRoundStr);
        }
        String upperCaseStr = ResourceUtils.getStringByName("to_upper_case", context);
        if (upperCaseStr != null) {
            // Boolean.valueOf accepts "true" in any letter case; any other text leaves answers
            // lower-cased.
            if (Boolean.valueOf(upperCaseStr)) {
                this.upperCase = true;
            }
        }
        updateLettersPerRow();
    }

    /**
     * Small screens read "letters_in_row_small", all others "letters_in_row_normal"; a missing or
     * empty resource falls back to 9.
     */
    public void updateLettersPerRow() {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            String lettersPerRowStr = ResourceUtils.getStringByName("letters_in_row_small", context);
            if(TextUtils.isEmpty(lettersPerRowStr)) {
                lettersPerRow = 9;
            }else {
                lettersPerRow = Integer.parseInt(lettersPerRowStr);
            }
        } else {
            String lettersPerRowStr = ResourceUtils.getStringByName("letters_in_row_normal", context);
            if(TextUtils.isEmpty(lettersPerRowStr)) {
                lettersPerRow = 9;
            }else {
                lettersPerRow = Integer.parseInt(lettersPerRowStr);
            }
        }
    }

    // Checks whether the words can be laid out in at most three rows of lineLimit letters.
    public static boolean fitsInLines(String[] values, int lineLimit) {
        String temp = "";
        int lines = 1;
        for (String value : values) {
            String joined = temp + value;
            // A word longer than the limit that starts an empty line stays on that line without
            // adding one.
            if(joined.equals(value) && value.length() > lineLimit){
                temp = value;
            }else {
                if (joined.length() <= lineLimit) {
                    temp += value;
                } else {
                    lines++;
                    temp = value;
                }
            }
            if (lines > 3) {
                return false;
            }
        }
        return true;
    }

    private boolean allWordsFit(String[] words) {
        for (String word : words) {
            if (word.length() > lettersPerRow) {
                return false;
            }
        }
        return true;
    }

    private boolean isUsable(String[] value) {
        boolean fitsInSize = allWordsFit(value);
        boolean fitsInRound = fitsInRound(value);
        // Answers of one to three words skip the three-line check; four or more words must also
        // pass fitsInLines at the current row width.
        boolean lengthOk = value.length < 4;
        return fitsInSize && fitsInRound && (lengthOk || fitsInLines(value, lettersPerRow));
    }
}
