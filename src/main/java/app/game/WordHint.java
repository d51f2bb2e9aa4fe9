/*
 * Carries the hint for a puzzle: a title, a subtitle, the choices B, C and D, and the double-coins
 * question, its correct answer as a string and a separate boolean flag. Every value is set through
 * a setter. Only the title, the subtitle and the three choices can be read back.
 */
package app.game;

import java.io.Serializable;

/**
 * Serializable because Puzzle, itself Serializable, keeps one in hintInfo, and writing a Puzzle
 * fails if any field here can't be serialized. The doubleCoins fields only have setters here.
 */
public class WordHint implements Serializable {
    private String title;
    private String subtitle;
    /**
     * No choice A is kept in this class; only B, C and D are stored.
     */
    private String choiceB;
    private String choiceC;
    private String choiceD;
    private String doubleCoinsCorrectAnswer;
    /**
     * Stays false until setDoubleCoinsAnswer sets it.
     */
    private boolean doubleCoinsAnswer;

    private String doubleCoinsQuestion;

    public String getChoiceB() {
        return choiceB;
    }

    public String getChoiceC() {
        return choiceC;
    }

    public String getChoiceD() {
        return choiceD;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setChoiceB(String choiceB) {
        this.choiceB = choiceB;
    }

    public void setChoiceC(String choiceC) {
        this.choiceC = choiceC;
    }

    public void setChoiceD(String choiceD) {
        this.choiceD = choiceD;
    }

    public void setDoubleCoinsCorrectAnswer(String doubleCoinsCorrectAnswer) {
        this.doubleCoinsCorrectAnswer = doubleCoinsCorrectAnswer;
    }

    public void setDoubleCoinsQuestion(String doubleCoinsQuestion) {
        this.doubleCoinsQuestion = doubleCoinsQuestion;
    }

    public void setDoubleCoinsAnswer(boolean doubleCoinsAnswer) {
        this.doubleCoinsAnswer = doubleCoinsAnswer;
    }
}
