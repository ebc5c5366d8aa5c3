/*
 * Asks for confirmation before logging out of all sessions from ShipmentFormFragment. A tap builds
 * and shows a yes/cancel dialog, and only the yes button acts: it checks the network at that
 * moment, disables logoutAllButton and queues a POST TokenParamsRequest. The request is stored in
 * fragment.request, and its reply goes to LogoutResponseListener or LogoutAllErrorListener.
 */
package app.account;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;

public class LogoutAllClickListener implements View.OnClickListener {

    public final ShipmentFormFragment fragment;

    public LogoutAllClickListener(ShipmentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(fragment.getContext());

        dialogBuilder.setTitle(fragment.getContext().getString(R.string.account_setting_shipment_logout_all_confirmation_title));
        dialogBuilder.setMessage(fragment.getContext().getString(R.string.account_setting_shipment_logout_all_confirmation_message));

        dialogBuilder.setPositiveButton(fragment.getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Connectivity is checked when yes is tapped, not when the dialog opened. Offline,
                // only a toast shows and the button stays enabled.
                if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                    fragment.views.logoutAllButton.setEnabled(false);
                    fragment.request = new TokenParamsRequest(
                            fragment,
                            com.android.volley.Request.Method.POST,
                            "https://www.builder.example/api/v3/basic/logout_all.php",
                            new LogoutResponseListener(fragment),
                            new LogoutAllErrorListener(fragment)
                    );
                    AppController.getInstance().addRequest(fragment.request, "logout_all");
                } else {
                    Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // With a null listener, cancel only closes the dialog.
        dialogBuilder.setNegativeButton(fragment.getContext().getString(R.string.cancel), null);
        androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
        // The show listener runs once the dialog is on screen, when its buttons exist.
        dialog.setOnShowListener(new DialogButtonColorListener(dialog, fragment.getContext()));
        dialog.show();
    }
}
