/*
 * Holds one puzzle: the answer words, the pool that extra letters come from, the target letter
 * count and a line limit. getShuffledLetters builds the board by splitting the words into single
 * letters, adding random pool letters that are not in the answer until letterCount is reached,
 * then shuffling. splitLines wraps the words into lines, counting letters without spaces.
 * getLongestLine and isLong are built on splitLines. The word-based methods need setWords to have
 * been called first.
 */
package app.game;

import android.content.Context;
import android.util.Base64;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * words holds the answer's words, one per element. pool holds the candidates that extra letters
 * are drawn from.
 */
public class Puzzle implements Serializable {
    public Puzzle(String[] alphabet, String language, int letterCount, Context context){
        this.pool = alphabet;
        this.language = language;
        this.letterCount = letterCount;
    }

    private int lineLimit;

    /**
     * Static, so all puzzles draw extra letters from one generator.
     */
    private static Random random = new Random();
    private int number;
    private String[] words;
    private String[] pool;
    private String answer;
    private String language;
    private String repoName;
    private WordHint hintInfo;
    private int letterCount;
    private boolean shortRound;

    public void setNumber(int number) {
        this.number = number;
    }

    public String getCompactText(){
        // For words {"NEW", "YORK"}, joinWords gives "NEW YORK" and this returns "NEWYORK".
        return joinWords().replaceAll(" ","");
    }

    public WordHint getHintInfo(){
        return hintInfo;
    }

    public int getNumber() {
        return number;
    }

    public String getAnswer() {
        return answer;
    }

    public String getLanguage(){
        return language;
    }

    public List<String> getLetters(){
        List<String> list = new ArrayList<>();
        for(String str : words){
            String[] arr = str.split("");
            for(String s : arr){
                // Skips any empty element split("") may produce, so only single characters are
                // added.
                if(!s.equals("")){
                    list.add(s);
                }
            }
        }
        return list;
    }

    // line with the most letters; ties go to the line with more words
    public List<String> getLongestLine(){
        List<List<String>> lines = splitLines();
        // Safe because splitLines always returns at least one line.
        List<String> maxLine = lines.get(0);
        int maxCount = 0;
        for(List<String> line : lines){
            int count = 0;
            for(String word : line){
                count+=word.length();
            }
            // For lines ["AB","C"] and ["ABC"], both have 3 letters, and the first is kept because
            // the tie goes to the line with more words.
            if(count> maxCount){
                maxCount = Math.max(maxCount, count);
                maxLine = line;
            } else if (count == maxCount){
                if(maxLine.size()<line.size()){
                    maxLine = line;
                }
            }
        }
        return maxLine;
    }

    public String getRepoName() {
        return repoName;
    }

    // answer encoded twice with Base64
    public String getEncodedAnswer(){
        // Uses the platform default charset; the inner Base64 text, including its trailing
        // newline, is encoded again, so a reader must decode twice.
        byte[] encodedBytes = Base64.encode(Base64.encode(answer.getBytes(), Base64.DEFAULT), Base64.DEFAULT);
        return new String(encodedBytes);
    }

    public String joinWords(){
        String res = "";
        for(String w : words){
            res += w + " ";
        }
        // trim removes the trailing space added after the last word.
        return res.trim();
    }

    public int getLineCount(){
        return words.length;
    }

    public List<List<String>> splitLines(){
        int maxLength;
        // Uses 9 letters per line when PuzzleLoader.fitsInLines allows it, otherwise lineLimit,
        // which is 0 until setLineLimit is called; with 0, each word ends up on a line of its own.
        if(PuzzleLoader.fitsInLines(words, 9)){
            maxLength = 9;
        } else {
            maxLength = lineLimit;
        }

        List<List<String>> lineList = new ArrayList<>();
        List<String> currentLineArray = new ArrayList<>();
        String currentLineText = "";
        for(String word : words){

            // A word longer than maxLength that starts a line goes on a line by itself; the next
            // word then cannot fit, so it starts a new line.
            if(currentLineArray.isEmpty() && word.length()>maxLength){
                currentLineArray.add(word);
                currentLineText = word;
                continue;
            }

            // Lengths are compared without spaces: "NEW" + "YORK" is 7 letters, which fits a limit
            // of 9.
            if((currentLineText + word).length()<=maxLength){
                currentLineArray.add(word);
                currentLineText += word;
            } else {
                lineList.add(currentLineArray);
                currentLineArray = new ArrayList<>();
                currentLineArray.add(word);
                currentLineText = word;
            }

        }
        // This also adds the single empty line when words is empty.
        if(!containsLine(lineList, currentLineArray)){
            lineList.add(currentLineArray);
        }
        return lineList;
    }

    public int getLetterTotal(){
        int res = 0;
        for(String word : words){
            res += word.length();
        }
        return res;
    }

    public boolean isLong(){
        int total = 0;
        for(String text : getLongestLine()){
            total+=text.length();
        }
        // A longest line of 10 letters makes the puzzle long, and a longest line of 9 does not.
        return total>9;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setRepoName(String repoName) {
        this.repoName = repoName;
    }

    public List<String> getShuffledLetters(){
        List<String> array = getLetters();
        List<String> extras = pickExtraLetters(array);
        array.addAll(extras);
        Collections.shuffle(array);
        return array;
    }

    public void setLineLimit(int lineLimit) {
        this.lineLimit = lineLimit;
    }

    // random pool letters not in the answer, to fill up to letterCount
    private List<String> pickExtraLetters(List<String> originals){
        // Zero or negative when the answer already has letterCount letters or more, and then no
        // extras are added.
        int needed = (letterCount - getLetterTotal());

        List<String> extras = new ArrayList<>();
        // The pool must hold at least one letter that is not in the answer whenever extras are
        // needed, or this loop does not end; an empty pool makes nextInt throw, and the same extra
        // letter may be picked more than once.
        while(extras.size()<needed){
            int next = Math.abs(random.nextInt(pool.length));
            String letter = pool[next];
            if(!originals.contains(letter)){
                extras.add(letter);
            }
        }
        return extras;
    }

    public void setWords(String[] words) {
        this.words = words;
    }

    // identity check, not equals()
    private boolean containsLine(List<List<String>> lineList, List<String> line){
        boolean isContains = false;
        for(List<String> l : lineList){
            if (l == line){
                isContains = true;
                break;
            }
        }
        return isContains;
    }

    public void setHintInfo(WordHint parsedHint) {
        this.hintInfo = parsedHint;
    }

    public void setShortRound(boolean shortRound) {
        this.shortRound = shortRound;
    }
}
