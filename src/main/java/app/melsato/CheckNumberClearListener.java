/*
 * Clears the data-plan fragment's code field when clicked, and skips a field with no text buffer.
 */
package app.melsato;

import android.view.View;

public class CheckNumberClearListener implements View.OnClickListener {
    public final PpobDataPlanFragment fragment;

    public CheckNumberClearListener(PpobDataPlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.binding.codeEditText.getText() != null)
            this.fragment.binding.codeEditText.getText().clear();
    }
}
