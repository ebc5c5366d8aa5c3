package app.mylist3;

import android.widget.CompoundButton;

/**
 * Every toggle, on or off, re-runs the fragment's origin visibility update.
 */
public class ReminderCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final MyListServiceFragment fragment;

    public ReminderCheckedListener(MyListServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.updateOriginVisibility();
    }
}
