/*
 * Delete button handler for a row in the form list. It needs a network connection and a logged-in
 * session, showing a short toast for whichever is missing; otherwise it asks for confirmation in a
 * dialog whose yes button hands the form's unique id to DeleteClickListener, while cancel just
 * closes the dialog.
 */
package app.myapp2;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.model.Ticket;
import app.myform.DeleteClickListener;
import app.util.DialogUtils;
import app.util2.AppUtils;

public class FormDeleteClickListener implements View.OnClickListener {
    public final MyAppFormAdapter adapter;
    public final Ticket form;

    public FormDeleteClickListener(MyAppFormAdapter adapter, Ticket form) {
        this.adapter = adapter;
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        Ticket ticket = this.form;

        // The connection check comes first, so an offline user sees the connection error even when
        // also logged out.
        if (AppUtils.isNetworkConnected(adapter.fragment.getActivity())) {
            if (adapter.fragment.session.isLoggedIn()) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.fragment.getContext());
                dialog.setTitle(adapter.fragment.getString(R.string.my_app_form_delete_confirmation_title));
                dialog.setMessage(adapter.fragment.getString(R.string.my_app_form_delete_confirmation_message));
                dialog.setPositiveButton(adapter.fragment.getString(R.string.yes), new DeleteClickListener(adapter.fragment, ticket.uniqueId));
                // A null listener lets the cancel button dismiss the dialog with no further
                // action.
                dialog.setNegativeButton(adapter.fragment.getString(R.string.cancel), null);
                DialogUtils.show(dialog.create(), adapter.fragment.getContext());
            } else {
                Toast.makeText(adapter.fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(adapter.fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
