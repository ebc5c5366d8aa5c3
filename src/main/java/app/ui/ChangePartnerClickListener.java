/*
 * On click, builds and shows a non-cancelable alert with a username field and yes/no buttons. It
 * then replaces the yes button's handler so that pressing it sends a PUT with the typed username
 * to the change-partner endpoint. The request is stored on the fragment and queued through the app
 * controller under one tag, and both result listeners receive the same fragment. Network and login
 * are checked at press time, and a toast is shown instead of a request when either check fails.
 */
package app.ui;

import com.android.volley.Request;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class ChangePartnerClickListener implements View.OnClickListener {
    public final DiscountEditDialog fragment;

    public ChangePartnerClickListener(DiscountEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(fragment.getContext());

        LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
        int layoutId = R.layout.dialog_discount_change_partner;
        View contentView = inflater.inflate(layoutId, null);
        final EditText usernameInput = contentView.findViewById(R.id.change_username);

        // Both buttons start with this no-op listener. The default handling still closes the
        // dialog for no, while yes gets its real handler after show().
        DialogInterface.OnClickListener doNothing = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        };

        String buttonLabel = fragment.getContext().getString(R.string.yes);
        alertBuilder.setPositiveButton(buttonLabel, doNothing);

        buttonLabel = fragment.getContext().getString(R.string.no);
        alertBuilder.setNegativeButton(buttonLabel, doNothing);

        // With cancelable off, back presses and outside taps do not close the alert; only the
        // buttons or other code can.
        alertBuilder.setCancelable(false);
        alertBuilder.setView(contentView);

        fragment.dialog = alertBuilder.create();
        fragment.dialog.show();
        // getButton returns the button only once show() has built the dialog, so this has to come
        // after it. The replacement listener removes the default auto-dismiss, so this handler
        // itself never closes the dialog, whether it shows a toast or sends a request.
        fragment.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View confirmView) {
                // The text is read at press time, and an empty username is passed on unchanged.
                String username = usernameInput.getText().toString();
                String requestTag = "update_change_partner";

                Boolean onlineMode = AppUtils.isNetworkConnected(fragment.getActivity());
                if (onlineMode) {
                    Boolean isLoggedIn = fragment.prefs.isLoggedIn();
                    if (isLoggedIn) {
                        fragment.request = new ChangePartnerRequest(
                                fragment, Request.Method.PUT, "https://app.appbuilder.example/api/mydiscount/change-partner",
                                new ChangePartnerResponseListener(fragment),
                                new UpdateErrorResponseListener(fragment),
                                username
                        );
                        AppController.getInstance().addRequest(fragment.request, requestTag);
                    } else {
                        Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
