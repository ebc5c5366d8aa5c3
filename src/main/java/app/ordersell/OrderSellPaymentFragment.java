/*
 * Displays a sold order's payment breakdown. onCreateView inflates the layout and reads the order
 * id from the activity intent. When the device is connected and the user is logged in, it sends a
 * PaymentDetailRequest whose listener fills detail and calls updatePaymentViews. The request is
 * kept in a field so that onStop can cancel it and onStart can resend it if no reply arrived.
 * updatePaymentViews shows or hides each price row depending on the values in detail, formatting
 * amounts with the device locale and the order's currency.
 */
package app.ordersell;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.Order;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Shows the price breakdown of one sold order. The data is fetched from the server once per
 * fragment instance, and again on start when a stop cancelled the fetch before its reply.
 */
public class OrderSellPaymentFragment extends Fragment {

    public static final String TAG = OrderSellPaymentFragment.class.getSimpleName();

    /**
     * Guards the first fetch so that a recreated view of the same instance does not send it again.
     * It is cleared before the network and login checks, so a failed check is not retried until
     * onDestroy sets it back.
     */
    public Boolean shouldLoad = true;

    public String orderId;
    public AppPrefs session;
    public PaymentViews views;
    /**
     * Set by PaymentDetailResponseListener; it is null until the first successful reply, and
     * updatePaymentViews must not run before then.
     */
    public Order detail;
    public View rootView;
    /**
     * The last queued payment request, or null if none was sent; onStop cancels it and onStart
     * checks it to decide whether to resend.
     */
    public StringRequest request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_order_sell_detail_payment, container, false);
        views = new PaymentViews(rootView, getActivity());
        rootView.setTag(views);

        // The order id comes from an extra on the hosting activity's intent, so this fragment
        // depends on the activity having been started with that extra.
        orderId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");
        session = new AppPrefs(getContext());

        // The toolbar title view belongs to the activity layout, so PaymentViews looks it up on
        // the activity rather than on rootView.
        views.toolbarTitle.setText(getString(R.string.order_sell_detail_payment_title));

        if (shouldLoad) {
            shouldLoad = false;

            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    loadPayment();
                }
                else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the flag back on destruction, so that if this instance's view is created again, the
        // fetch runs again.
        shouldLoad = true;
    }

    /**
     * Builds a new request on each call, because a cancelled Volley request stays cancelled, and
     * queues it under the tag view_order_sell_detail_payment. The new request replaces the
     * previous one in the field.
     */
    void loadPayment() {
        request = new PaymentDetailRequest(this, Request.Method.POST, "https://www.appbuilder.example/api/v3/ordersell/view_detail_payment.php", new PaymentDetailResponseListener(this), new PaymentDetailErrorListener(this));
        AppController.getInstance().addRequest(request, "view_order_sell_detail_payment");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resends only when the stored request was cancelled, as onStop does, and no response was
        // delivered. A request that already delivered, or a fetch that never ran because a check
        // failed, is left alone. Connectivity and login are not checked again here.
        if (request != null && request.isCanceled() && !request.hasHadResponseDelivered()) {
            loadPayment();
        }
    }

    @Override
    public void onStop() {
        if (request != null) {
            // Cancelling on the main thread stops Volley from delivering the pending reply, so the
            // listeners do not touch the views of a stopped fragment.
            request.cancel();
        }
        super.onStop();
    }

    /**
     * Writes fragment.detail into fragment.views, so detail must already be set and views already
     * bound. Amounts use the default locale's number format, so 12500 prints as 12,500 in an
     * English locale.
     */
    public static void updatePaymentViews(OrderSellPaymentFragment fragment) {
        // Total item price
        if (fragment.detail.totalItem > 0) {
            fragment.views.totalItemLabel.setVisibility(View.VISIBLE);
            fragment.views.totalItemCurrency.setVisibility(View.VISIBLE);
            fragment.views.totalItem.setVisibility(View.VISIBLE);
            fragment.views.totalItem.setText(String.format(NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.detail.totalItem)));
            fragment.views.totalItemCurrency.setText(fragment.detail.currency);
        }
        else {
            fragment.views.totalItemLabel.setVisibility(View.GONE);
            fragment.views.totalItemCurrency.setVisibility(View.GONE);
            fragment.views.totalItem.setVisibility(View.GONE);
        }

        // Freight charge
        if (fragment.detail.freightCharge > 0) {
            fragment.views.freightChargeLabel.setVisibility(View.VISIBLE);
            fragment.views.freightChargeCurrency.setVisibility(View.VISIBLE);
            fragment.views.freightCharge.setVisibility(View.VISIBLE);
            fragment.views.freightCharge.setText(String.format(NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.detail.freightCharge)));
            fragment.views.freightChargeCurrency.setText(fragment.detail.currency);
        }
        else {
            fragment.views.freightChargeLabel.setVisibility(View.GONE);
            fragment.views.freightChargeCurrency.setVisibility(View.GONE);
            fragment.views.freightCharge.setVisibility(View.GONE);
        }

        // The total price row is always shown and updated, even when the value is zero.
        fragment.views.totalPrice.setText(String.format(NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.detail.totalPrice)));
        fragment.views.totalPriceCurrency.setText(fragment.detail.currency);

        // Confirmation code
        if (fragment.detail.paymentType == 1 && fragment.detail.useConfirmationCode == 1) {
            fragment.views.confirmationCodeLayout.setVisibility(View.VISIBLE);
            fragment.views.confirmationCode.setText(String.format(NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.detail.confirmationCode)));
            fragment.views.confirmationCodeCurrency.setText(fragment.detail.currency);
        }
        else {
            fragment.views.confirmationCodeLayout.setVisibility(View.GONE);
        }

        // Discount
        if (fragment.detail.discountCode != null && fragment.detail.discountCode.length() > 0) {
            fragment.views.discountLayout.setVisibility(View.VISIBLE);
            fragment.views.discount.setText(String.format(NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.detail.discount)));
            fragment.views.discountCurrency.setText(fragment.detail.currency);
            fragment.views.discountLabel.setText(String.format(Locale.getDefault(), fragment.getString(R.string.order_sell_detail_payment_discount), fragment.detail.discountCode));
        }
        else {
            fragment.views.discountLayout.setVisibility(View.GONE);
        }

        // Driver adjust price
        if (fragment.detail.driverAdjustPrice != 0) {
            fragment.views.driverAdjustLayout.setVisibility(View.VISIBLE);
            fragment.views.driverAdjust.setText(String.format(NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.detail.driverAdjustPrice)));
            fragment.views.driverAdjustCurrency.setText(fragment.detail.currency);
        }
        else {
            fragment.views.driverAdjustLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the payment layout's views, looked up once in onCreateView and stored as the root
     * view's tag.
     */
    public static class PaymentViews {

        public final TextView toolbarTitle;
        public final TextView totalItemLabel;
        public final TextView totalItem;
        public final TextView totalItemCurrency;
        public final TextView freightChargeLabel;
        public final TextView freightCharge;
        public final TextView freightChargeCurrency;
        public final RelativeLayout confirmationCodeLayout;
        public final TextView confirmationCode;
        public final TextView confirmationCodeCurrency;
        public final TextView totalPrice;
        public final TextView totalPriceCurrency;
        public final RelativeLayout discountLayout;
        public final TextView discountLabel;
        public final TextView discount;
        public final TextView discountCurrency;
        public final RelativeLayout driverAdjustLayout;
        public final TextView driverAdjust;
        public final TextView driverAdjustCurrency;

        /**
         * Every view except the toolbar title is looked up in rootView; the title comes from the
         * activity's own layout.
         */
        public PaymentViews(View rootView, Activity appActivity) {
            toolbarTitle = appActivity.findViewById(R.id.toolbar_title);
            totalItemLabel = rootView.findViewById(R.id.total_item_label);
            totalItem = rootView.findViewById(R.id.total_item);
            totalItemCurrency = rootView.findViewById(R.id.total_item_currency);
            freightChargeLabel = rootView.findViewById(R.id.freight_charge_label);
            freightCharge = rootView.findViewById(R.id.freight_charge);
            freightChargeCurrency = rootView.findViewById(R.id.freight_charge_currency);
            confirmationCodeLayout = rootView.findViewById(R.id.confirmation_code_layout);
            confirmationCode = rootView.findViewById(R.id.confirmation_code);
            confirmationCodeCurrency = rootView.findViewById(R.id.confirmation_code_currency);
            TextView totalPriceLabel = rootView.findViewById(R.id.total_price_label);
            totalPrice = rootView.findViewById(R.id.total_price);
            totalPriceCurrency = rootView.findViewById(R.id.total_price_currency);
            discountLayout = rootView.findViewById(R.id.discount_layout);
            discountLabel = rootView.findViewById(R.id.discount_label);
            discount = rootView.findViewById(R.id.discount);
            discountCurrency = rootView.findViewById(R.id.discount_currency);
            driverAdjustLayout = rootView.findViewById(R.id.driver_adjust_layout);
            TextView driverAdjustLabel = rootView.findViewById(R.id.driver_adjust_label);
            driverAdjust = rootView.findViewById(R.id.driver_adjust);
            driverAdjustCurrency = rootView.findViewById(R.id.driver_adjust_currency);
        }
    }
}
