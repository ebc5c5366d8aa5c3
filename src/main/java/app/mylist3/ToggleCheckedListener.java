/*
 * Any checked change on the attached CompoundButton, on or off, makes the fragment recompute
 * origin visibility; the isChecked value itself is not passed on.
 */
package app.mylist3;

import android.widget.CompoundButton;

public class ToggleCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final MyListServiceCreateFragment fragment;

    public ToggleCheckedListener(MyListServiceCreateFragment fragment) {
        this.fragment = fragment;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.updateOriginVisibility();
    }
}
