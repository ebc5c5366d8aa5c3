package app.myapp3;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Hides the secret key field's error and alert icon as soon as it is edited.
 */
public class SecretKeyWatcher implements TextWatcher {
    public final PluginDetailFragment fragment;

    public SecretKeyWatcher(PluginDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        fragment.views.secretKeyLayout.setErrorEnabled(false);
        fragment.views.secretKeyAlert.setVisibility(View.GONE);
    }
}
