/*
 * Clears the code field on the check-number screen when tapped. The clear is skipped if the field
 * returns no editable text.
 */
package app.melsato;

import android.view.View;

public class ClearCodeClickListener implements View.OnClickListener {

    public final CheckNumberFragment fragment;

    public ClearCodeClickListener(CheckNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.binding.codeEditText.getText() != null) {
            fragment.binding.codeEditText.getText().clear();
        }

    }

}
