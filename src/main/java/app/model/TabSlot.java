package app.model;

import androidx.fragment.app.Fragment;

/**
 * Bundles a Fragment with an integer index; neither public field is final.
 */
public class TabSlot {
    public Fragment fragment;
    public int index;

    public TabSlot(int index, Fragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }
}
