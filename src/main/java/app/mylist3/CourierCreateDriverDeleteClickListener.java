/*
 * Asks the user to confirm before clearing the courier form's driver field, and does nothing when
 * that field is already empty. A click builds a yes/cancel alert from string resources. Only the
 * yes button clears the text; cancel just closes the dialog. A DialogButtonColorListener is
 * attached as the show listener.
 */
package app.mylist3;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.util2.DialogButtonColorListener;

public class CourierCreateDriverDeleteClickListener implements View.OnClickListener {

    public final CourierListFormFragment fragment;

    public CourierCreateDriverDeleteClickListener(CourierListFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.views.formDriver.getText().toString().length() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
            builder.setTitle(fragment.getString(R.string.my_list_form_courier_delete_dialog_title));
            builder.setMessage(fragment.getString(R.string.my_list_form_courier_delete_dialog_message));
            builder.setPositiveButton(fragment.getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fragment.views.formDriver.getText().clear();
                }
            });
            builder.setNegativeButton(fragment.getString(R.string.cancel), null);
            AlertDialog dialog = builder.create();
            // Set before show() so the listener runs when the dialog is first shown and its
            // buttons exist.
            dialog.setOnShowListener(new DialogButtonColorListener(dialog, fragment.getContext()));
            dialog.show();
        }
    }
}
