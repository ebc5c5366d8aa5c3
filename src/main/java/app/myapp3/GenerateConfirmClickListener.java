/*
 * Shows a yes/cancel confirmation dialog on each click. Only on yes does it call the fragment's
 * static generateApk with the fragment and its app.
 */
package app.myapp3;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.util2.DialogButtonColorListener;

/**
 * Asks for confirmation, then sends the request that builds the driver app from the loaded app.
 */
public class GenerateConfirmClickListener implements View.OnClickListener {
    public final MyAppDriverFormFragment fragment;

    public GenerateConfirmClickListener(MyAppDriverFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setTitle(fragment.getString(R.string.my_app_form_driver_generate_confirmation_title));
        builder.setMessage(fragment.getString(R.string.my_app_form_driver_generate_confirmation_message));
        builder.setPositiveButton(fragment.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // fragment.app is read when Yes is tapped, not when the dialog is built, so a
                // later change to the loaded app is what gets sent.
                MyAppDriverFormFragment.generateApk(fragment, fragment.app);
            }
        });
        builder.setNegativeButton(fragment.getString(R.string.cancel), null);
        AlertDialog dialog = builder.create();
        // The show listener is attached before show() so it runs when the dialog first appears.
        dialog.setOnShowListener(new DialogButtonColorListener(dialog, fragment.getContext()));
        dialog.show();
    }
}
