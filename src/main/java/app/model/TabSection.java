package app.model;

import androidx.fragment.app.Fragment;

/**
 * Stores a Fragment and its integer index as two public fields that can be reassigned.
 */
public class TabSection {
    public Fragment fragment;
    public int index;

    public TabSection(int index, Fragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }
}
