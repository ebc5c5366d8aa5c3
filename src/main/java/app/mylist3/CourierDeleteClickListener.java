/*
 * Asks for confirmation before clearing the courier form's name field. A click while the field is
 * empty does nothing. Otherwise an alert with yes and cancel buttons is built, and only yes clears
 * the text.
 */
package app.mylist3;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;

public class CourierDeleteClickListener implements View.OnClickListener {
    public final MyListServiceFragment fragment;

    public CourierDeleteClickListener(MyListServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Raw length is checked, not trimmed text, so a name of only spaces still opens the
        // dialog.
        if (fragment.views.formNameField.getText().toString().length() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle(fragment.getString(R.string.my_list_form_courier_delete_dialog_title));
            builder.setMessage(fragment.getString(R.string.my_list_form_courier_delete_dialog_message));
            builder.setPositiveButton(fragment.getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fragment.views.formNameField.getText().clear();
                }
            });
            // A null listener lets cancel just close the dialog and leaves the name as it was.
            builder.setNegativeButton(fragment.getString(R.string.cancel), null);
            AlertDialog textDialog = builder.create();
            Context context = fragment.getContext();
            int none = AppUtils.NONE;
            // The show listener is attached before show() so that it runs as soon as the dialog
            // first appears.
            textDialog.setOnShowListener(new DialogButtonColorListener(textDialog, context));
            textDialog.show();
        }
    }
}
