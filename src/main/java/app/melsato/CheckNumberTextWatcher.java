package app.melsato;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Drives the data-plan form from the length of the typed text.
 */
public class CheckNumberTextWatcher implements TextWatcher {
    public final PpobDataPlanFragment fragment;
    private int lengthBefore;

    public CheckNumberTextWatcher(PpobDataPlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        lengthBefore = charSequence.length();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Nothing implementation
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Exactly four characters triggers one lookup, for example typing "0812", and so does a
        // paste that goes from under four to more. A fifth typed character matches neither branch,
        // so the list stays as shown.
        if (editable.length() == 4 || (editable.length() > 4 && lengthBefore < 4)) {
            this.fragment.requestCheckNumber();
            this.fragment.binding.closeImage.setVisibility(View.VISIBLE);
        } else if (editable.length() < 4) {
            this.fragment.binding.bottomLayout.setVisibility(View.VISIBLE);
            this.fragment.binding.closeImage.setVisibility(View.INVISIBLE);
            this.fragment.binding.listLayout.setVisibility(View.INVISIBLE);
            this.fragment.binding.submitButton.setVisibility(View.INVISIBLE);
        }

        // The clear icon depends only on whether the field is empty, separately from the length
        // checks above.
        if (editable.length() > 0) {
            this.fragment.binding.iconImage.setVisibility(View.VISIBLE);
        } else {
            this.fragment.binding.iconImage.setVisibility(View.INVISIBLE);
        }
    }
}
