/*
 * Clears the description error on six list forms whenever the field's text changes. Four forms
 * show the error through a TextInputLayout and two through a separate TextView. Each constructor
 * therefore fills exactly one of the two fields and leaves the other null, and afterTextChanged
 * picks its target by checking which one is set.
 */
package app.mylist3;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the error shown for the description field as soon as its text changes.
 */
public class ListDescriptionTextWatcher implements TextWatcher {

    public final TextInputLayout layout;

    public final TextView errorText;

    public ListDescriptionTextWatcher(MyListServiceFragment fragment) {
        layout = fragment.views.listDescriptionLayout;
        errorText = null;
    }

    public ListDescriptionTextWatcher(MyListCourierFragment fragment) {
        layout = fragment.views.listDescriptionLayout;
        errorText = null;
    }

    public ListDescriptionTextWatcher(MyListCtaUpdateFragment fragment) {
        layout = fragment.binding.listDescriptionLayout;
        errorText = null;
    }

    public ListDescriptionTextWatcher(MyListWidgetFragment fragment) {
        // The widget and blog forms have no description TextInputLayout, so their error TextView
        // is used instead.
        errorText = fragment.holder.descriptionError;
        layout = null;
    }

    public ListDescriptionTextWatcher(MyListBlogFragment fragment) {
        errorText = fragment.views.descriptionError;
        layout = null;
    }

    public ListDescriptionTextWatcher(MyListLinkCreateFragment fragment) {
        layout = fragment.views.listDescriptionLayout;
        errorText = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Forms without a text input layout show the error in a text view below the field.
        if (layout != null) {
            layout.setErrorEnabled(false);
        } else {
            // GONE also removes the message's space, so the form below it shifts up when the error
            // clears.
            errorText.setVisibility(View.GONE);
        }
    }
}
