/*
 * Guards the courier icon delete action by checking the network first, then login, then that the
 * selected driver entry is not null. Only after that does it ask for confirmation, and the delete
 * itself is left to DeleteCourierIconClickListener on the yes button.
 */
package app.myapp3;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.util.DialogUtils;
import app.util2.AppUtils;

public class IconDeleteClickListener implements View.OnClickListener {

    public final DriverIconFragment fragment;

    public IconDeleteClickListener(DriverIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.session.isLoggedIn()) {
                // A selectedPosition outside drivers throws, and a null entry shows no dialog.
                if (fragment.drivers.get(fragment.selectedPosition) != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                    builder.setTitle(fragment.getString(R.string.icon_driver_delete_confirmation_title));
                    builder.setMessage(fragment.getString(R.string.icon_driver_delete_confirmation_message));
                    builder.setPositiveButton(fragment.getString(R.string.yes), new DeleteCourierIconClickListener(fragment));
                    // Passing a null listener means cancel only closes the dialog.
                    builder.setNegativeButton(fragment.getString(R.string.cancel), null);
                    DialogUtils.show(builder.create(), fragment.getContext());
                }
            } else {
                // Both refusal branches turn the delete button back on so the user can try again.
                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                fragment.binding.deleteButton.setEnabled(true);
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            fragment.binding.deleteButton.setEnabled(true);
        }
    }
}
