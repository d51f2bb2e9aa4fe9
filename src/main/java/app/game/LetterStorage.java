/*
 * Saves and restores a puzzle board's letters as strings in a private SharedPreferences file. Keys
 * are built as repo + "_" + puzzle_num + game_id, with "Answer" appended for the answer slots,
 * then "_Letters_" or "_Visibility_". saveAnswer and saveLetters write the answer key that
 * loadAnswer reads. saveState writes the plain letters and visibility keys that loadLetters and
 * loadVisibility read. Every loader splits the stored string into one slot per character and
 * returns null when nothing was saved.
 */
package app.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;

import com.veldazo.mobile.tools.font.MagicTextView;
import com.lannolix.wtw.base.acitivity.views.PuzzleView;

import java.util.ArrayList;
import java.util.List;

public class LetterStorage {

    private PuzzleView puzzleView;
    private SharedPreferences prefs;

    public LetterStorage(Context context, PuzzleView puzzleView){
        prefs = context.getSharedPreferences("savelettersWTW", Context.MODE_PRIVATE);
        this.puzzleView = puzzleView;
    }

    public void saveAnswer(List<MagicTextView> btnList, String game_id, String repo, String puzzle_num){
        // For repo "cars", puzzle_num "3" and game_id "g1" the stored key is
        // "cars_3g1Answer_Letters_".
        String id = repo + "_" + puzzle_num + game_id + "Answer";
        String letterText = "";
        SharedPreferences.Editor prefEditor = prefs.edit();

        // empty slots are stored as "_"
        for(Button btn: btnList){
            if(btn.getText().equals("")){
                letterText += "_";
            } else {
                // Loaders read back one character per slot, so text longer than one character
                // would spread over several slots.
                letterText += btn.getText();
            }
        }

        prefEditor.putString(id + "_Letters_", letterText);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        prefEditor.apply();
    }

    public void saveState(List<MagicTextView> btnList, String game_id, String repo, String puzzle_num){
        String id = repo + "_" + puzzle_num + game_id;

        String letterText = "";
        String visibilityText = "";
        SharedPreferences.Editor prefEditor = prefs.edit();

        for(MagicTextView btn: btnList){
            // Unlike saveAnswer, empty text adds no character here, so the saved string is shorter
            // than btnList when any button is empty.
            letterText += btn.getText();
            if(puzzleView.isVisible(btn)){
                // One flag per button, kept in button order, so index i of loadVisibility matches
                // button i.
                visibilityText += "1";
            } else {
                visibilityText += "0";
            }
        }

        prefEditor.putString(id + "_Letters_", letterText);
        prefEditor.putString(id + "_Visibility_", visibilityText);
        prefEditor.apply();
    }

    public List<Boolean> loadVisibility(String game_id, String repo, String puzzle_num){
        String id = repo + "_" + puzzle_num + game_id;
        String savedText = prefs.getString(id + "_Visibility_", null);
        if (savedText == null){
            // Null means nothing was saved for this puzzle, which callers must tell apart from an
            // empty list.
            return null;
        }

        List<Boolean> savedBool = new ArrayList<>();
        for(int i =0; i<savedText.length(); i++){
            // Any character other than "1" reads as hidden; add(i, ...) appends because i always
            // equals the list size.
            if (savedText.substring(i, i+1).equals("1")){
                savedBool.add(i, true);
            } else {
                savedBool.add(i, false);
            }
        }
        return savedBool;
    }

    public List<String> loadAnswer(String game_id, String repo, String puzzle_num){
        String id = repo + "_" + puzzle_num + game_id + "Answer";

        String savedText =  prefs.getString(id + "_Letters_", null);
        if (savedText == null){
            return null;
        }
        List<String> savedChar = new ArrayList<>();

        for(int i = 0; i< savedText.length(); i++){
            if (savedText.substring(i, i+1).equals("_")){
                // Turns the "_" placeholder written by saveAnswer back into an empty slot.
                savedChar.add("");
            } else {
                savedChar.add(savedText.substring(i, i+1));
            }
        }
        return savedChar;
    }

    public List<String> loadLetters(String game_id, String repo, String puzzle_num){
        String id = repo + "_" + puzzle_num + game_id;

        String savedText =  prefs.getString(id + "_Letters_", null);
        if (savedText == null){
            return null;
        }
        List<String> savedChar = new ArrayList<>();

        for(int i = 0; i< savedText.length(); i++){
            savedChar.add(savedText.substring(i, i+1));
        }
        return savedChar;
    }

    public void saveLetters(String text, String game_id, String repo, String puzzle_num){
        // Writes the answer key, so loadAnswer reads this text back and turns each "_" into an
        // empty slot.
        String id = repo + "_" + puzzle_num + game_id + "Answer";
        SharedPreferences.Editor prefEditor = prefs.edit();

        prefEditor.putString(id + "_Letters_", text);
        prefEditor.apply();
    }

}
