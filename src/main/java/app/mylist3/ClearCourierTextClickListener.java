/*
 * Asks for confirmation before emptying the courier name field of a MyListCourierFragment. A click
 * with text present opens a yes/cancel alert dialog, and only the positive button clears the
 * field.
 */
package app.mylist3;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;

public class ClearCourierTextClickListener implements View.OnClickListener {
    public final MyListCourierFragment courierFragment;

    public ClearCourierTextClickListener(MyListCourierFragment courierFragment) {
        this.courierFragment = courierFragment;
    }

    @Override
    public void onClick(View v) {
        // When the field is already empty no dialog is built, so the click does nothing.
        if (courierFragment.views.formName.getText().toString().length() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(courierFragment.context);
            builder.setTitle(courierFragment.getString(R.string.my_list_form_courier_delete_dialog_title));
            builder.setMessage(courierFragment.getString(R.string.my_list_form_courier_delete_dialog_message));
            builder.setPositiveButton(courierFragment.getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clearing the existing Editable empties the field in place rather than
                    // replacing its content object.
                    courierFragment.views.formName.getText().clear();
                }
            });
            // A null listener means Cancel only dismisses the dialog and leaves the text
            // untouched.
            builder.setNegativeButton(courierFragment.getString(R.string.cancel), null);
            final AlertDialog dialog = builder.create();
            Context context = courierFragment.getContext();
            int none = AppUtils.NONE;
            // The show listener is attached before show() so that it runs when the dialog first
            // appears.
            dialog.setOnShowListener(new DialogButtonColorListener(dialog, context));
            dialog.show();
        }
    }
}
