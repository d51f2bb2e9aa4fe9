/*
 * Keeps the answer slots in the order they were registered. Each registration also wires the slot
 * to the shared tap listener. getVisibleSlots gives the slots of the current puzzle in that same
 * order, and position i in it corresponds to letter i of the answer.
 */
package com.lannolix.wtw.base.acitivity.views;

import android.view.View;

import com.veldazo.mobile.tools.font.MagicTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer slots of the game screen, in reading order: row 1, then row 2, then row 3.
 */
public class PuzzleView {

    private final List<MagicTextView> slots = new ArrayList<>();
    private final View.OnClickListener slotClickListener;

    /**
     * slotClickListener gets the taps on every registered slot.
     */
    public PuzzleView(View.OnClickListener slotClickListener) {
        this.slotClickListener = slotClickListener;
    }

    /**
     * Adds the slot after the ones already registered; a slot registered before keeps its place.
     */
    public void registerSlot(MagicTextView slot) {
        // Registering the same slot twice changes neither its place nor its listener.
        if (!slots.contains(slot)) {
            slots.add(slot);
            slot.setOnClickListener(slotClickListener);
        }
    }

    public void setWord(MagicTextView slot, String word) {
        slot.setText(word);
    }

    public boolean isVisible(MagicTextView view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public List<MagicTextView> getSlots() {
        // Returns the internal list itself, so it always reflects later registrations.
        return slots;
    }

    /**
     * The slots the shown puzzle uses.
     */
    public List<MagicTextView> getVisibleSlots() {
        // A new list is built on each call. Hidden slots (GONE or INVISIBLE) are left out.
        List<MagicTextView> visible = new ArrayList<>();
        for (MagicTextView slot : slots) {
            if (isVisible(slot)) {
                visible.add(slot);
            }
        }
        return visible;
    }
}
