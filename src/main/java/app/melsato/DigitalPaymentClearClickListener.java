/*
 * Empties DigitalPaymentFragment's code field in place when clicked; clearing the Editable fires
 * the field's text watchers just as typing would.
 */
package app.melsato;

import android.view.View;

import androidx.annotation.NonNull;

public class DigitalPaymentClearClickListener implements View.OnClickListener {
    public final DigitalPaymentFragment fragment;

    public DigitalPaymentClearClickListener(@NonNull DigitalPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.binding.codeEditText.getText() != null) this.fragment.binding.codeEditText.getText().clear();
    }
}
