/*
 * A TextWatcher that acts only in afterTextChanged. The other two callbacks are empty.
 */
package app.myapp3;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hides the codename field's error as soon as it is edited.
 */
public class CodenameTextWatcher implements TextWatcher {
    public final MyAppCreateFragment fragment;

    public CodenameTextWatcher(MyAppCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        // Null removes both the message and the error icon. This runs on every change, including
        // programmatic setText calls.
        fragment.views.changeCodeName.setError(null);
    }
}
