/*
 * beforeTextChanged records the old length, and afterTextChanged compares it with the new one to
 * decide whether to run checkNumber or hide the results.
 */
package app.melsato;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Updates the check-number screen on every edit, based on the text length before and after it.
 */
public class InputLengthWatcher implements TextWatcher {

    public final CheckNumberFragment fragment;
    /**
     * Length of the text before the current edit, set in beforeTextChanged.
     */
    private int lengthBefore;
    public InputLengthWatcher(CheckNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lengthBefore = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // A full 4-character prefix triggers the number check
        if (s.length() == 4 || (s.length() > 4 && lengthBefore < 4)) {
            // Typing the fourth character (3 to 4), or pasting past four from under four, calls
            // checkNumber. Typing a fifth (4 to 5) does not. Deleting from 5 to 4 characters also
            // re-runs the check.
            fragment.checkNumber();
            fragment.binding.closeImage.setVisibility(View.VISIBLE);

        } else if (s.length() < 4) {
            // Below four characters, the list and submit button are hidden and the bottom layout
            // is shown again.
            fragment.binding.bottomLayout.setVisibility(View.VISIBLE);
            fragment.binding.closeImage.setVisibility(View.INVISIBLE);
            fragment.binding.listLayout.setVisibility(View.INVISIBLE);

            fragment.binding.submitButton.setVisibility(View.INVISIBLE);
        }

        // The icon shows for any non-empty text, independent of the four-character rule.
        if (s.length() > 0) {
            fragment.binding.iconImage.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.iconImage.setVisibility(View.INVISIBLE);
        }
    }
}
