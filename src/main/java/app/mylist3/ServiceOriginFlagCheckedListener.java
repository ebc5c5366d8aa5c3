/*
 * Calls the service fragment's origin visibility update whenever the bound button is checked or
 * unchecked; the new checked value is not passed on.
 */
package app.mylist3;

import android.widget.CompoundButton;

public class ServiceOriginFlagCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final MyListServiceFragment fragment;

    public ServiceOriginFlagCheckedListener(MyListServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.updateOriginVisibility();
    }
}
