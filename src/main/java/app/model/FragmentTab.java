package app.model;

import androidx.fragment.app.Fragment;

public class FragmentTab {
    public final int titleRes;
    public final int iconRes;
    public final int inactiveIconRes;
    public final Fragment fragment;

    /**
     * All four fields are final, so a tab's title, icons (selected and not) and fragment are fixed
     * once built.
     */
    public FragmentTab(final int titleRes, final int iconRes, final int inactiveIconRes, final Fragment fragment) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.inactiveIconRes = inactiveIconRes;
        this.fragment = fragment;
    }
}
