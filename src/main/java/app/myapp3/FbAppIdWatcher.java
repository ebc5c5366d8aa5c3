package app.myapp3;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Hides the Facebook app ID field's error and alert icon as soon as it is edited.
 */
public class FbAppIdWatcher implements TextWatcher {
    public final PluginDetailFragment fragment;

    public FbAppIdWatcher(PluginDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        fragment.views.fbAppIdLayout.setErrorEnabled(false);
        fragment.views.fbAppIdAlert.setVisibility(View.GONE);
    }
}
