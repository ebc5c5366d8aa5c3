/*
 * Confirmation screen shown after a payment is accepted. onCreateView inflates the layout, reads
 * the order id from the activity intent and wires the done and detail buttons. On first creation
 * it queues an AcceptedPaymentRequest under "view_accepted_payment". bindTotal writes the
 * currency, the order number and a locale-formatted total from fragment.order into the views, so
 * order must be set before it is called.
 */
package app.order;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.model.Order;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.text.NumberFormat;
import java.util.Locale;

public class OrderAcceptedPaymentFragment extends Fragment {

    public static final String TAG = OrderAcceptedPaymentFragment.class.getSimpleName();

    /**
     * Guards the single send. It is cleared when the request is attempted and reset only in
     * onDestroy.
     */
    public Boolean shouldLoad        = true;
    public AppPrefs session;
    public View    rootView;
    public Views   views;

    public String orderId;
    /**
     * Stays null until it is assigned from the accepted-payment response. bindTotal reads it
     * without a null check.
     */
    public Order  order;

    public StringRequest request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_accepted_payment, container, false);

        // Views are looked up once per inflated layout and also kept as the root view's tag.
        views = new Views(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        orderId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");

        session = new AppPrefs(getContext());

        views.toolbarTitle.setText(getString(R.string.cart_order_accepted_payment_title));
        views.doneButton.setOnClickListener(new AcceptedPaymentCloseListener(this));
        views.detailButton.setOnClickListener(new OpenOrderDetailListener(this));

        // When the view is recreated while this fragment instance lives on, the flag is already
        // false, so no new request is sent.
        if (shouldLoad) {
            shouldLoad = false;

            // A failed network or login check shows a toast, but the flag has already been
            // cleared, so no retry happens until the fragment is destroyed.
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    request = new AcceptedPaymentRequest(this, Request.Method.POST, "https://www.orderapp.example/api/v3/order/view_accepted_payment.php", new AcceptedPaymentResponseListener(this), new AcceptedPaymentErrorListener(this));
                    AppController.getInstance().addRequest(request, "view_accepted_payment");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        shouldLoad = true;
    }

    @Override
    public void onStop() {
        // Cancelling stops a late response from being delivered after the fragment has stopped.
        // Since shouldLoad stays false, a later onCreateView does not send the request again.
        if (request != null) request.cancel();

        super.onStop();
    }

    /**
     * Formats the total with the device's default locale, not the session language. For example,
     * 1500000 shows as "1,500,000" under an English (US) locale and "1.500.000" under German.
     */
    public static void bindTotal(OrderAcceptedPaymentFragment fragment) {
        fragment.views.totalPriceCurrency.setText(fragment.order.currency);
        fragment.views.orderNo.setText(fragment.order.orderNo);

        NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());

        fragment.views.totalPrice.setText(nf.format(fragment.order.totalPrice));
    }

    /**
     * View holder. The toolbar title is found in the host activity; all other views come from the
     * inflated layout.
     */
    public static class Views {

        public final TextView  toolbarTitle;
        public final TextView  orderNo;
        public final TextView  totalPrice;
        public final TextView  totalPriceCurrency;
        public final Button    detailButton;
        public final Button    doneButton;

        public Views(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            orderNo = view.findViewById(R.id.order_no);
            totalPrice = view.findViewById(R.id.total_price);
            totalPriceCurrency = view.findViewById(R.id.total_price_currency);
            detailButton = view.findViewById(R.id.view_detail);
            doneButton = view.findViewById(R.id.button_done);
        }
    }
}
