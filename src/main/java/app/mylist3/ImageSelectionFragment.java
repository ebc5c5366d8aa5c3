/*
 * Base fragment type that adds one abstract hook for storing a selected index.
 */
package app.mylist3;

import androidx.fragment.app.Fragment;

public abstract class ImageSelectionFragment extends Fragment {
    public abstract void setSelectedIndex(int index);
}
