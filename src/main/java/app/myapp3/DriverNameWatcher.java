package app.myapp3;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hides the driver name field's error as soon as it is edited.
 */
public class DriverNameWatcher implements TextWatcher {
    public final DriverSettingFragment fragment;

    public DriverNameWatcher(DriverSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        fragment.views.driverNameLayout.setErrorEnabled(false);
    }
}
