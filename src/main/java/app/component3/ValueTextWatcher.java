/*
 * Clears a form's value error once the user edits the field. This covers the CTA forms and the
 * discount dialogs. Each constructor takes the value layout from its host, and afterTextChanged
 * switches that layout's error off.
 */
package app.component3;

import android.text.Editable;
import android.text.TextWatcher;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the error shown for the CTA value field as soon as its text changes.
 */
public class ValueTextWatcher implements TextWatcher {

    /**
     * The layout is read once, in the constructor, so the host must build its views before
     * creating the watcher. CtaCreateFragment, for example, sets formViews before adding it.
     */
    public final TextInputLayout layout;

    public ValueTextWatcher(CtaFormFragment fragment) {
        layout = fragment.vh.valueLayout;
    }

    public ValueTextWatcher(CtaCreateFragment fragment) {
        layout = fragment.formViews.valueLayout;
    }

    public ValueTextWatcher(app.ui.CtaButtonFormDialog dialog) {
        layout = dialog.binding.valueLayout;
    }

    public ValueTextWatcher(app.ui.CtaButtonCreateDialog dialog) {
        layout = dialog.viewHolder.valueLayout;
    }

    public ValueTextWatcher(app.ui.DiscountFormDialog dialog) {
        layout = dialog.views.valueLayout;
    }

    public ValueTextWatcher(app.ui.DiscountEditDialog dialog) {
        layout = dialog.holder.valueLayout;
    }

    /**
     * TextWatcher requires these two callbacks; they are left empty, and only afterTextChanged
     * acts.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The error comes back only when the host calls setError on this layout again.
        layout.setErrorEnabled(false);
    }
}
