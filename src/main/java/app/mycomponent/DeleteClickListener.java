/*
 * Click handler on the map form that asks for confirmation before deleting a location. It requires
 * a network connection and a logged-in session, and shows a toast for whichever is missing. When
 * the user confirms, DeleteLocationConfirmListener takes over.
 */
package app.mycomponent;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.util.DialogUtils;
import app.util2.AppUtils;

public class DeleteClickListener implements View.OnClickListener {
    public final MyMapFormFragment fragment;

    public DeleteClickListener(MyMapFormFragment myMapFormFragment) {
        fragment = myMapFormFragment;
    }

    @Override
    public void onClick(View view) {
        // Connectivity is checked before login, so a user who is both offline and logged out sees
        // only the connection message.
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.session.isLoggedIn()) {
                // The builder uses the context stored on the fragment, while the toasts and the
                // show call use getContext().
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.context);
                builder.setTitle(fragment.getString(R.string.fragment_my_map_form_delete_title));
                builder.setMessage(fragment.getString(R.string.fragment_my_map_form_delete_message));
                builder.setPositiveButton(fragment.getString(R.string.yes), new DeleteLocationConfirmListener(fragment));
                // Cancel has no listener; pressing it just closes the dialog.
                builder.setNegativeButton(fragment.getString(R.string.cancel), null);
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                DialogUtils.show(dialog, fragment.getContext());
            } else {
                Toast.makeText(
                        fragment.getContext(),
                        R.string.not_login_error,
                        Toast.LENGTH_SHORT
                ).show();
            }
        } else {
            Toast.makeText(
                    fragment.getContext(),
                    R.string.no_connection_error,
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

}
