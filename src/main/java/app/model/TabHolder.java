package app.model;

import androidx.fragment.app.Fragment;

/**
 * Holds one Fragment together with its integer position, both public and changeable.
 */
public class TabHolder {
    public Fragment fragment;
    public int index;

    public TabHolder(int index, Fragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }
}
