/*
 * Clears a form's description error once the user edits the field. The constructor matching the
 * host takes that host's description layout, and afterTextChanged switches its error off.
 */
package app.component3;

import android.text.Editable;
import android.text.TextWatcher;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the error shown for the CTA description field as soon as its text changes.
 */
public class DescriptionTextWatcher implements TextWatcher {

    public final TextInputLayout layout;

    public DescriptionTextWatcher(CtaFormFragment fragment) {
        layout = fragment.vh.descriptionLayout;
    }

    public DescriptionTextWatcher(CtaCreateFragment fragment) {
        layout = fragment.formViews.descriptionLayout;
    }

    public DescriptionTextWatcher(app.ui.CtaButtonFormDialog dialog) {
        layout = dialog.binding.descriptionLayout;
    }

    public DescriptionTextWatcher(app.ui.CtaButtonCreateDialog dialog) {
        layout = dialog.viewHolder.descriptionLayout;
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
        // This runs after every edit, including text set in code. A later setError call, such as
        // on a failed submit, shows the error again.
        layout.setErrorEnabled(false);
    }
}
