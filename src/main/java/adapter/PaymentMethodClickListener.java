/*
 * Handles a tap on a payment method: when the device is online and the user is logged in, it
 * queues a POST that selects the method by its type value, otherwise it shows a toast saying which
 * check failed.
 */
package adapter;

import android.view.View;
import android.widget.Toast;

import app.util2.AppUtils;
import app.membership2.PaymentMethodSelectRequest;
import app.membership2.MembershipPaymentSelectionFragment;
import app.membership2.PaymentMethodErrorListener;
import app.membership2.PaymentMethodSuccessListener;
import app.model.ProductDetail;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class PaymentMethodClickListener implements View.OnClickListener {

    public final ProductDetail item;
    public final PaymentMethodAdapter adapter;

    public PaymentMethodClickListener(PaymentMethodAdapter adapter, ProductDetail item) {
        this.item = item;
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v) {
        final MembershipPaymentSelectionFragment fragment = this.adapter.fragment;
        int id=this.item.type;
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.loadingHelper.isLoggedIn()) {
                // The request is kept in fragment.pendingRequest and queued under the tag
                // select_payment_method; its success and error listeners report back to the same
                // fragment.
                fragment.pendingRequest= new PaymentMethodSelectRequest(fragment,com.android.volley.Request.Method.POST,"https://app.appbuilder.example/api/v2/owner/payment/method/select", new PaymentMethodSuccessListener(fragment), new PaymentMethodErrorListener(fragment),id);
                AppController.getInstance().addRequest(fragment.pendingRequest, "select_payment_method");
            } else {
                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
        // The sheet is dismissed in all three branches, including when no request was sent.
        this.adapter.host.dismiss();
    }
}
