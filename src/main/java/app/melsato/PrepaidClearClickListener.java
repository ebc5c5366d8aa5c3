/*
 * Empties PrepaidFragment's input field in place when clicked; clearing the Editable fires the
 * field's text watchers as typing would.
 */
package app.melsato;

import android.view.View;

import androidx.annotation.NonNull;

public class PrepaidClearClickListener implements View.OnClickListener {
    public final PrepaidFragment fragment;

    public PrepaidClearClickListener(@NonNull PrepaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.binding.inputEdit.getText() != null) this.fragment.binding.inputEdit.getText().clear();
    }
}
