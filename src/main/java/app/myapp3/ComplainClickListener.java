/*
 * Opens the complaint dialog for the download fragment's app once both a network connection and a
 * login are present, otherwise shows the matching short toast. The dialog's report button is wired
 * to ComplainDialogClickListener with the email field, content field and app codename, and cancel
 * goes to DismissDialogListener. The report button starts disabled and ComplainMessageWatcher,
 * attached to the content field, is given the dialog so it can act on it as the text changes.
 */
package app.myapp3;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class ComplainClickListener implements View.OnClickListener  {
    public final MyAppDownloadFragment fragment;

    public ComplainClickListener(MyAppDownloadFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {

        // Captured once per click and passed to the report listener, so the dialog keeps the
        // codename current at the time it was opened.
        final String codename = this.fragment.app.codename;

        // Network is checked before login, so an offline user sees the connection toast even when
        // not logged in.
        if (AppUtils.isNetworkConnected(this.fragment.getActivity())) {
            if (this.fragment.loader.isLoggedIn()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getContext());

                LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
                View dialogView = inflater.inflate(R.layout.dialog_complain, null);
                final EditText emailComplain = (EditText) dialogView.findViewById(R.id.email_complain);
                final EditText contentComplain = (EditText) dialogView.findViewById(R.id.content_complain);

                builder.setPositiveButton(fragment.getContext().getString(R.string.report), new ComplainDialogClickListener(this.fragment, emailComplain, contentComplain, codename));
                builder.setNegativeButton(fragment.getContext().getString(R.string.cancel), new app.membership2.DismissDialogListener(this.fragment));
                builder.setView(dialogView);
                builder.setCancelable(true);

                final AlertDialog dialog = builder.create();
                dialog.show();
                // AlertDialog buttons exist only after show(), so disabling must come after it;
                // before show getButton returns null.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

                // Attached after the dialog is created because the watcher needs the dialog
                // instance.
                contentComplain.addTextChangedListener(new ComplainMessageWatcher(this.fragment, dialog));

            } else {
                Toast.makeText(this.fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
