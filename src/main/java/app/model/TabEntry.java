package app.model;

import androidx.fragment.app.Fragment;

/**
 * Pairs a Fragment with its integer index; both fields are public and mutable.
 */
public class TabEntry {
    public Fragment fragment;
    public int index;

    public TabEntry(int index, Fragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }
}
