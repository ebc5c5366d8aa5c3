package app.myapp3;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hides the find radius field's error as soon as it is edited.
 */
public class FindRadiusWatcher implements TextWatcher {
    public final DriverSettingFragment fragment;

    public FindRadiusWatcher(DriverSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        fragment.views.findRadiusLayout.setErrorEnabled(false);
    }
}
