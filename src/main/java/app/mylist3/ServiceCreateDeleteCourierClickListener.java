/*
 * Click handler that, when the form name field has text, asks for confirmation in a dialog and
 * clears that field on Yes; with an empty field the click does nothing.
 */
package app.mylist3;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util2.DialogButtonColorListener;

import com.welvevex.buataplikasiandroid.R;

public class ServiceCreateDeleteCourierClickListener implements View.OnClickListener {

    public final MyListServiceCreateFragment fragment;

    public ServiceCreateDeleteCourierClickListener(MyListServiceCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // check
        if (this.fragment.views.formName.getText().toString().length() > 0) {
            // show dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
            builder.setTitle(this.fragment.getString(R.string.my_list_form_courier_delete_dialog_title));
            builder.setMessage(this.fragment.getString(R.string.my_list_form_courier_delete_dialog_message));
            // Only the positive button acts, reaching the field through the fragment at the moment
            // of confirming.
            builder.setPositiveButton(this.fragment.getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // clear() empties the Editable in place, so the field and any text watchers
                    // see the change.
                    fragment.views.formName.getText().clear();
                }
            });
            // A null listener still dismisses the dialog on Cancel and leaves the text untouched.
            builder.setNegativeButton(this.fragment.getString(R.string.cancel), null);

            // show dialog
            final AlertDialog dialog = builder.create();
            // The show listener is set before show() so it runs when the dialog first appears.
            dialog.setOnShowListener(new DialogButtonColorListener(dialog, this.fragment.getContext()));
            dialog.show();
        }
    }
}
