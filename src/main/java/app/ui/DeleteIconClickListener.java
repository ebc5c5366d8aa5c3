/*
 * Handles taps on the CTA delete-icon control. It shows a confirmation dialog and, on Yes, checks
 * the network and the login session before queuing a POST through the app-wide request queue, with
 * response and error listeners bound to the owner. When there is no connection or no session, only
 * a short toast is shown.
 */
package app.ui;

import com.android.volley.Request;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util.AlertDialogs;
import app.util.DialogUtils;
import app.util2.AppUtils;

public class DeleteIconClickListener implements View.OnClickListener {
    public final CtaButtonFormDialog owner;

    public DeleteIconClickListener(CtaButtonFormDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.appContext);
        builder.setTitle(owner.appContext.getString(R.string.my_component_cta_delete_icon_title));
        builder.setMessage(owner.appContext.getString(R.string.my_component_cta_delete_icon_message));
        builder.setPositiveButton(owner.appContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The network and login checks run when Yes is pressed, not when the icon is first
                // tapped.
                CtaButtonFormDialog owner = DeleteIconClickListener.this.owner;
                if (AppUtils.isNetworkConnected(owner.getActivity())) {
                    if (owner.userSession.isLoggedIn()) {
                        // The request is stored on the owner before it is queued, so the owner
                        // holds the request that is in flight.
                        owner.request = new CtaIconDeleteRequest(owner,
                                Request.Method.POST,
                                "https://backend.example/api/v2/owner/component/cta/upload",
                                new DeleteIconResponseListener(owner),
                                new DeleteIconErrorListener(owner));
                        // The tag names this request inside the shared queue.
                        AppController.getInstance().addRequest(owner.request, "delete_icon_cta");
                    } else android.widget.Toast.makeText(owner.getContext(), R.string.not_login_error, android.widget.Toast.LENGTH_SHORT).show();
                } else android.widget.Toast.makeText(owner.getContext(), R.string.no_connection_error, android.widget.Toast.LENGTH_SHORT).show();
            }
        });
        // Cancel is added with a null listener, so it carries no action of its own.
        AlertDialog dialog = AlertDialogs.withNegativeButton(owner.appContext, R.string.cancel, builder, null);
        DialogUtils.show(dialog, owner.appContext);
    }
}
