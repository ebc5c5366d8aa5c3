/*
 * Hides a URL field's TextInputLayout error after each edit; the layout comes from either link
 * fragment and is captured once in the constructor.
 */
package app.mycomponent;

import android.text.Editable;
import android.text.TextWatcher;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the error shown for the URL field as soon as its text changes.
 */
public class UrlTextWatcher implements TextWatcher {

    public final TextInputLayout layout;

    public UrlTextWatcher(MyComponentLinkFormFragment fragment) {
        // The fragment's views must already be bound, since urlLayout is read only here.
        layout = fragment.views.urlLayout;
    }

    public UrlTextWatcher(MyComponentLinkFragment fragment) {
        layout = fragment.views.urlLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        layout.setErrorEnabled(false);
    }
}
