package app.game;

import java.io.Serializable;

/**
 * Serializable because Puzzle, itself Serializable, keeps one in hintInfo, and writing a Puzzle
 * fails if any field here can't be serialized. note, tag and solved only have setters here.
 */
public class WordHint implements Serializable {
    private String title;
    private String subtitle;
    private String image;
    private String description;
    private String label;
    private String note;
    private boolean solved;

    private String tag;

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return label;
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

    public void setImage(String image) {
        this.image = image;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSolved(boolean solved) {
        this.solved = solved;
    }
}
