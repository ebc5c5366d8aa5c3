package app.model;

import androidx.fragment.app.Fragment;

/**
 * Pairs a Fragment with its integer index; both fields are final, so the pair cannot change after
 * construction.
 */
public class TabSlotFinal {
    public final Fragment fragment;
    public final int index;

    public TabSlotFinal(int index, Fragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }
}
