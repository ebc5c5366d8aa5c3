/*
 * Click handler for the courier form's driver field delete control: when the field has text it
 * opens a Yes/Cancel confirmation dialog, and only Yes clears the field.
 */
package app.mylist3;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.util2.DialogButtonColorListener;

public class CourierUpdateDriverDeleteClickListener implements View.OnClickListener {
    public final MyListCourierFragment fragment;

    public CourierUpdateDriverDeleteClickListener(MyListCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With an empty driver field there is nothing to clear, so the click does nothing and no
        // dialog appears.
        if (fragment.views.formDriver.getText().toString().length() > 0) {
            AlertDialog.Builder builderCourierDelete = new AlertDialog.Builder(fragment.context);
            builderCourierDelete.setTitle(fragment.getString(R.string.my_list_form_courier_delete_dialog_title));
            builderCourierDelete.setMessage(fragment.getString(R.string.my_list_form_courier_delete_dialog_message));
            builderCourierDelete.setPositiveButton(fragment.getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fragment.views.formDriver.getText().clear();
                }
            });
            // A null listener on Cancel just closes the dialog and leaves the driver text
            // untouched.
            builderCourierDelete.setNegativeButton(fragment.getString(R.string.cancel), null);

            AlertDialog dialog = builderCourierDelete.create();
            // The show listener is attached before show() so that it runs once the dialog is
            // displayed and its buttons exist.
            dialog.setOnShowListener(new DialogButtonColorListener(dialog, fragment.getContext()));
            dialog.show();
        }
    }
}
