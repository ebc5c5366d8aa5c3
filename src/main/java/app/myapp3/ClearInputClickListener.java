/*
 * Asks the user to confirm before clearing the host fragment's driver value field, and clears it
 * only on yes. A null or empty field shows no dialog at all. Cancel just closes the dialog, and a
 * show listener colours the dialog's buttons.
 */
package app.myapp3;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;
import com.welvevex.buataplikasiandroid.R;

public class ClearInputClickListener implements View.OnClickListener {
    public final DriverSettingFragment host;

    public ClearInputClickListener(DriverSettingFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Both checks are needed: getText can return null, and an empty field has nothing to
        // delete, so no dialog is built.
        if (host.views
                .buttonDriverValue.getText() != null &&
                host.views.buttonDriverValue.getText().toString().length() > 0) {

            // The dialog is built on the fragment's stored context, so the fragment must be
            // attached when the tap happens.
            AlertDialog.Builder builder = new AlertDialog.Builder(host.context);

            // Set judul dialog
            builder.setTitle(host.getString(R.string.my_list_form_courier_delete_dialog_title));
            builder.setMessage(host.getString(R.string.my_list_form_courier_delete_dialog_message));

            // 1. After the yes button is clicked
            builder.setPositiveButton(host.getString(R.string.yes),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Hapus teks dari lapangan
                            host.views.buttonDriverValue.getText().clear();
                        }
                    });
            // 2. After the cancel button is clicked
            builder.setNegativeButton(host.getString(R.string.cancel),
                    null);

            // 3. Dialog show
            AlertDialog dialog = builder.create();

            // Static read of the utility class before the show listener is attached
            int none = AppUtils.NONE;
            // The show listener must be attached before show(), or it would miss this display and
            // the buttons would keep their default colours.
            dialog.setOnShowListener(new DialogButtonColorListener(dialog, host.getContext()));

            dialog.show();
        }
    }
}
