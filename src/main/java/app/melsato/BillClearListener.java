/*
 * Clears the bill form's customer-number field when the delete icon is tapped, and skips a field
 * with no text buffer.
 */
package app.melsato;

import android.view.View;

public class BillClearListener implements View.OnClickListener {
    public final BillFragment fragment;

    public BillClearListener(BillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.binding.inputText.getText() != null)
            this.fragment.binding.inputText.getText().clear();
    }
}
