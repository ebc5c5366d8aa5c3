package app.mylist3;

import android.widget.CompoundButton;

public class ToggleCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final MyListServiceFragment2 fragment;

    public ToggleCheckedListener(MyListServiceFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Any change, checked or not, makes the fragment recompute origin visibility. isChecked is not
     * used.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String tag = MyListServiceFragment2.TAG;
        fragment.updateOriginVisibility();
    }
}
