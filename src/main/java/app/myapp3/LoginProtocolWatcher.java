package app.myapp3;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Hides the login protocol field's error and alert icon as soon as it is edited.
 */
public class LoginProtocolWatcher implements TextWatcher {
    public final PluginDetailFragment fragment;

    public LoginProtocolWatcher(PluginDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        fragment.views.loginProtocolLayout.setErrorEnabled(false);
        fragment.views.loginProtocolAlert.setVisibility(View.GONE);
    }
}
