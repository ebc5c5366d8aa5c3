/*
 * Starts the mark-as-done request for a sold order. It disables the done button, checks
 * connectivity and then login, and queues an OrderDoneRequest under the tag order_sell_done.
 */
package app.ordersell;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

public class DoneClickListener implements View.OnClickListener {

    public final SellDoneFragment fragment;

    public DoneClickListener(SellDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The button is disabled first so repeated taps cannot queue duplicate requests. Both
        // branches that do not send the request re-enable it, and OrderDoneResponseListener
        // re-enables it when the server reports an error.
        fragment.views.doneButton.setEnabled(false);

        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.session.isLoggedIn()) {
                fragment.request = new OrderDoneRequest(fragment, Request.Method.POST, "https://www.appbuilder.example/api/v3/ordersell/done.php", new OrderDoneResponseListener(fragment), new OrderDoneErrorListener(fragment));
                AppController.getInstance().addRequest(fragment.request, "order_sell_done");
            }
            else {
                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                fragment.views.doneButton.setEnabled(true);
            }
        }
        else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            fragment.views.doneButton.setEnabled(true);
        }
    }

}
