/*
 * Keeps PrepaidFragment's clear icon and submit button in step with its input field, showing both
 * while it holds text.
 */
package app.melsato;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class PrepaidTextWatcher implements TextWatcher {
    public final PrepaidFragment fragment;

    public PrepaidTextWatcher(PrepaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Runs after every change, programmatic clears included; INVISIBLE keeps the hidden views'
        // space so the layout does not shift.
        if (s.length() > 0) {
            this.fragment.binding.logoView.setVisibility(View.VISIBLE);
            this.fragment.binding.submitButton.setVisibility(View.VISIBLE);
        } else {
            this.fragment.binding.logoView.setVisibility(View.INVISIBLE);
            this.fragment.binding.submitButton.setVisibility(View.INVISIBLE);
        }
    }
}
