/*
 * A TextWatcher tied to one of several form fragments. Each constructor copies that fragment's
 * content TextInputLayout into layout, and of the three callbacks only afterTextChanged acts on
 * it.
 */
package app.mycomponent;

import android.text.Editable;
import android.text.TextWatcher;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the error shown for the content field as soon as its text changes.
 */
public class ContentTextWatcher implements TextWatcher {

    /**
     * Set once in the chosen constructor. The watcher keeps no reference to the fragment itself.
     */
    public final TextInputLayout layout;

    public ContentTextWatcher(MyComponentHtmlFragment fragment) {
        layout = fragment.views.contentLayout;
    }

    public ContentTextWatcher(MyComponentCtaMenuFormFragment fragment) {
        layout = fragment.views.contentLayout;
    }

    public ContentTextWatcher(ComponentFormFragment fragment) {
        layout = fragment.views.contentLayout;
    }

    public ContentTextWatcher(MyComponentTextFragment fragment) {
        layout = fragment.views.contentLayout;
    }

    public ContentTextWatcher(MyComponentTextFormFragment fragment) {
        layout = fragment.views.contentLayout;
    }

    public ContentTextWatcher(MyComponentHtmlFormFragment fragment) {
        // This fragment names its field componentContentLayout rather than contentLayout.
        layout = fragment.views.componentContentLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after any edit, including deletions, so the next validation decides whether the
        // error comes back.
        layout.setErrorEnabled(false);
    }
}
