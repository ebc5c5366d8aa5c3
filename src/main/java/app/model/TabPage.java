package app.model;

import androidx.fragment.app.Fragment;

/**
 * Couples a Fragment with an integer index in two public, non-final fields.
 */
public class TabPage {
    public Fragment fragment;
    public int index;

    public TabPage(int index, Fragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }
}
