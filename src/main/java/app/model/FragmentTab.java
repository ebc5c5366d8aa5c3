package app.model;

import androidx.fragment.app.Fragment;

public class FragmentTab {
    public final int tabIndex;
    public final int titleRes;
    public final int iconRes;
    public final Fragment fragment;

    /**
     * All four fields are final, so a tab's index, resources and fragment are fixed once built.
     */
    public FragmentTab(final int tabIndex, final int titleRes, final int iconRes, final Fragment fragment) {
        this.tabIndex = tabIndex;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.fragment = fragment;
    }
}
