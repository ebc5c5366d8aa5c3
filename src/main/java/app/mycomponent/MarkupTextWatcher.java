/*
 * Gives two form fragments a shared watcher: each constructor takes the markup layout from that
 * fragment's views holder.
 */
package app.mycomponent;

import android.text.Editable;
import android.text.TextWatcher;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the error shown for the markup field as soon as its text changes.
 */
public class MarkupTextWatcher implements TextWatcher {

    public final TextInputLayout layout;

    public MarkupTextWatcher(MyComponentPpobFormFragment fragment) {
        // The fragment's views must already be set, since the layout is read once here and never
        // looked up again.
        layout = fragment.views.markupLayout;
    }

    public MarkupTextWatcher(PpobComponentFormFragment fragment) {
        layout = fragment.views.markupLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Error display is turned off, not just cleared, so validation must enable it again.
        layout.setErrorEnabled(false);
    }
}
