/*
 * Handles the positive button of the order dialog on the subscription detail screen. When the
 * device is online it refreshes the fragment's prefs helper, builds a POST order request with
 * type, level and count, stores it on the fragment and queues it through the app-wide controller.
 * When offline it shows a no-connection toast instead.
 */
package app.membership2;

import android.content.DialogInterface;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.util2.AppUtils;

public class MembershipOrderDialogListener implements DialogInterface.OnClickListener {
    public final SubscriptionDetailFragment fragment;
    public final int type;
    public final int level;
    public final int count;

    public MembershipOrderDialogListener(SubscriptionDetailFragment fragment, int type, int level, int count) {
        this.fragment = fragment;
        this.type = type;
        this.level = level;
        this.count = count;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            // The request reads the token and language from this helper in getParams, so the
            // helper has to be assigned before the request is queued.
            fragment.pricingHelper = new AppPrefs(fragment.getActivity());
            MembershipOrderRequest request = new MembershipOrderRequest(fragment, com.android.volley.Request.Method.POST, "https://www.app-backend.example/api/v3/membership/order.php", new OrderResponseListener(fragment), new MembershipOrderErrorListener(fragment), type, level, count);
            // Stores the in-flight request on the fragment.
            fragment.request = request;
            AppController.getInstance().addRequest(request, "membership_order");
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        // Runs in both branches, so the dialog closes whether or not a request was sent.
        dialog.dismiss();
    }
}
