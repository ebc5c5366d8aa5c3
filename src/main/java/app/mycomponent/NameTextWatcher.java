/*
 * Hides the error on a form's name field whenever its text is edited. Each constructor takes a
 * different form fragment and keeps that fragment's name TextInputLayout, read from
 * fragment.views, so the views holder must be set before the watcher is built. Only
 * afterTextChanged acts; the other two callbacks are empty.
 */
package app.mycomponent;

import android.text.Editable;
import android.text.TextWatcher;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the error shown for the name field as soon as its text changes.
 */
public class NameTextWatcher implements TextWatcher {

    /**
     * Captured once at construction, so it keeps pointing at the layout that existed then even if
     * the fragment's views are replaced later.
     */
    public final TextInputLayout layout;

    public NameTextWatcher(MyComponentHtmlFragment fragment) {
        layout = fragment.views.nameLayout;
    }

    public NameTextWatcher(MyComponentCustomFormFragment fragment) {
        layout = fragment.views.nameLayout;
    }

    public NameTextWatcher(MyComponentCustomCreateFormFragment fragment) {
        layout = fragment.views.nameLayout;
    }

    public NameTextWatcher(MyComponentCtaMenuFormFragment fragment) {
        layout = fragment.views.nameLayout;
    }

    public NameTextWatcher(ComponentFormFragment fragment) {
        layout = fragment.views.nameLayout;
    }

    public NameTextWatcher(MyComponentLinkFormFragment fragment) {
        layout = fragment.views.nameLayout;
    }

    public NameTextWatcher(MyComponentFormFragment fragment) {
        layout = fragment.views.nameLayout;
    }

    public NameTextWatcher(MyComponentTextFragment fragment) {
        layout = fragment.views.nameLayout;
    }

    public NameTextWatcher(MyComponentTextFormFragment fragment) {
        layout = fragment.views.nameLayout;
    }

    public NameTextWatcher(MyComponentLinkFragment fragment) {
        layout = fragment.views.nameLayout;
    }

    public NameTextWatcher(MyComponentMapFormFragment fragment) {
        layout = fragment.views.nameLayout;
    }

    public NameTextWatcher(MapComponentFormFragment fragment) {
        layout = fragment.views.nameLayout;
    }

    public NameTextWatcher(MyComponentPpobFormFragment fragment) {
        layout = fragment.views.nameLayout;
    }

    public NameTextWatcher(PpobComponentFormFragment fragment) {
        layout = fragment.views.nameLayout;
    }

    /**
     * These two fragments expose the layout as componentNameLayout rather than nameLayout.
     */
    public NameTextWatcher(MyComponentListFormFragment fragment) {
        layout = fragment.views.componentNameLayout;
    }

    public NameTextWatcher(MyComponentHtmlFormFragment fragment) {
        layout = fragment.views.componentNameLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, including programmatic setText calls and edits that leave the
        // field empty, so any pending error is cleared by the first change of any kind.
        layout.setErrorEnabled(false);
    }
}
