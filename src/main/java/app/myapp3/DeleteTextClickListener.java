/*
 * Clears the partner value input once the user confirms in a dialog. A click on an empty field
 * does nothing. Otherwise a yes/cancel dialog is built, its button colors are adjusted when it
 * appears, and only the positive button clears the text.
 */
package app.myapp3;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.util2.DialogButtonColorListener;

public class DeleteTextClickListener implements View.OnClickListener {
    public final PartnerSettingFragment fragment;

    public DeleteTextClickListener(PartnerSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The null check guards the toString call, and a zero-length field skips the dialog
        // because there is nothing to delete.
        if (fragment.views.partnerValueInput.getText() != null &&
                fragment.views.partnerValueInput.getText().toString().length() > 0) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());

            builder.setTitle(fragment.getString(R.string.my_list_form_courier_delete_dialog_title));
            builder.setMessage(fragment.getString(R.string.my_list_form_courier_delete_dialog_message));

            // Only the positive button clears the field, and it empties the existing Editable in
            // place rather than setting new text.
            builder.setPositiveButton(fragment.getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // delete action
                    fragment.views.partnerValueInput.getText().clear();
                }
            });
            // A null listener on the negative button just dismisses the dialog and leaves the text
            // untouched.
            builder.setNegativeButton(fragment.getString(R.string.cancel), null);

            // Create the AlertDialog object
            final AlertDialog dialog = builder.create();

            // change the dialog button color
            dialog.setOnShowListener(new DialogButtonColorListener(dialog, fragment.getContext()));
            // The show listener is attached before show, so the button color change applies the
            // first time the dialog appears.
            dialog.show();
        }
    }
}
