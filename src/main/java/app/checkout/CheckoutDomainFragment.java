/*
 * Shows the checkout summary for a domain and web order. onCreateView inflates the layout,
 * collects its widgets in a CheckoutViews holder, reads the domain name, suffix, app view id and
 * order type from the hosting activity's intent, and then calls fetchCheckout. fetchCheckout and
 * fetchPaymentMethods each check connectivity and login before queueing an authorised GET through
 * AppController, and each stores it in pendingRequest, which onStop cancels. The static bindOrder
 * copies amounts from selectedOrder into the views and wires the payment buttons, so selectedOrder
 * and views must both be set before it runs.
 */
package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.adapter4.PackageSpinnerAdapter;
import app.model.DomainPurchase;
import app.model.ProductDetail;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CheckoutDomainFragment extends Fragment {
    public boolean isPending = true;
    /**
     * Sent as the type query parameter of the checkout inquiry; starts at 0.
     */
    public int paymentType = 0;

    public CheckoutViews views;
    public Context context;
    /**
     * Holds only the most recently queued request: fetchPaymentMethods overwrites whatever
     * fetchCheckout stored, so onStop can cancel just that one.
     */
    public StringRequest pendingRequest;
    public AppPrefs session;
    public String domainName;
    public String domainSuffix;
    public String selectedAppViewId;
    /**
     * orderNum and paymentMethod are sent as the num and method query parameters of the inquiry.
     */
    public int orderNum = 1;
    public int paymentMethod = 0;
    public PackageSpinnerAdapter webPackage;
    public ArrayList<DomainPurchase> orderItems;
    public ArrayList<ProductDetail> paymentMethods;
    public DomainPurchase selectedOrder;
    /**
     * Defaults to 1 and is replaced in onCreateView from the intent extra; 2 makes fetchCheckout
     * leave out the domain parameters, while bindOrder checks the order's own orderType instead of
     * this field.
     */
    public int orderType = 1;

    /**
     * Reads only the fragment's selectedOrder and writes only its views, so both must be non-null
     * or a NullPointerException is thrown; an order type of 2 hides the four domain-purchase
     * views, and any other value shows them.
     */
    public static void bindOrder(final CheckoutDomainFragment fragment) {
        // Order type 2 has no domain purchase section
        if (fragment.selectedOrder.orderType == 2) {
            fragment.views.buyDomainLayout.setVisibility(View.GONE);
            fragment.views.buyDomainInfo.setVisibility(View.GONE);
            fragment.views.buyDomainLine.setVisibility(View.GONE);
            fragment.views.webInfo.setVisibility(View.GONE);
        } else {
            fragment.views.buyDomainLayout.setVisibility(View.VISIBLE);
            fragment.views.buyDomainInfo.setVisibility(View.VISIBLE);
            fragment.views.buyDomainLine.setVisibility(View.VISIBLE);
            fragment.views.webInfo.setVisibility(View.VISIBLE);
        }
        // Every amount is grouped with the default locale's number format and prefixed with Rp;
        // for example 150000 becomes Rp 150,000 under an English locale and Rp 150.000 under an
        // Indonesian one.
        fragment.views.domainPrice.setText(String.format(Locale.getDefault(), "Rp %s",
                NumberFormat.getNumberInstance(Locale.getDefault())
                        .format(fragment.selectedOrder.domainPrice)));
        fragment.views.domainTotal.setText(String.format(Locale.getDefault(), "Rp %s",
                NumberFormat.getNumberInstance(Locale.getDefault())
                        .format(fragment.selectedOrder.domainTotal)));
        fragment.views.webNote.setText(fragment.selectedOrder.webNote);
        fragment.views.webPrice.setText(String.format(Locale.getDefault(), "Rp %s",
                NumberFormat.getNumberInstance(Locale.getDefault())
                        .format(fragment.selectedOrder.webPrice)));
        fragment.views.webDiscount.setText(String.format(Locale.getDefault(), "Rp %s",
                NumberFormat.getNumberInstance(Locale.getDefault())
                        .format(fragment.selectedOrder.webDiscount)));
        fragment.views.webTotal.setText(String.format(Locale.getDefault(), "Rp %s",
                NumberFormat.getNumberInstance(Locale.getDefault())
                        .format(fragment.selectedOrder.webTotal)));
        fragment.views.adminFee.setText(String.format(Locale.getDefault(), "Rp %s",
                NumberFormat.getNumberInstance(Locale.getDefault())
                        .format(fragment.selectedOrder.adminFee)));
        fragment.views.totalPayment.setText(String.format(Locale.getDefault(), "Rp %s",
                NumberFormat.getNumberInstance(Locale.getDefault())
                        .format(fragment.selectedOrder.totalPayment)));
        // A discount or admin fee of exactly zero hides both the amount and its label; any
        // non-zero value, negative included, shows them.
        if (fragment.selectedOrder.webDiscount != 0) {
            fragment.views.webDiscount.setVisibility(View.VISIBLE);
            fragment.views.webDiscountLabel.setVisibility(View.VISIBLE);
        } else {
            fragment.views.webDiscount.setVisibility(View.GONE);
            fragment.views.webDiscountLabel.setVisibility(View.GONE);
        }
        if (fragment.selectedOrder.adminFee != 0) {
            fragment.views.adminFee.setVisibility(View.VISIBLE);
            fragment.views.adminFeeLabel.setVisibility(View.VISIBLE);
        } else {
            fragment.views.adminFee.setVisibility(View.GONE);
            fragment.views.adminFeeLabel.setVisibility(View.GONE);
        }
        // Each bind makes the pay button visible and installs fresh listener objects, replacing
        // any set by an earlier bind.
        fragment.views.paymentButton.setVisibility(View.VISIBLE);
        fragment.views.paymentButton.setOnClickListener(new PaymentOrderClickListener(fragment));
        fragment.views.selectPaymentButton
                .setOnClickListener(new SelectPaymentMethodClickListener(fragment));
    }

    /**
     * Network is checked before login, so a user who is offline and also logged out sees only the
     * no-connection toast; in either failure case no request is made and pendingRequest keeps its
     * old value.
     */
    public final void fetchCheckout() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (this.session.isLoggedIn()) {
                // Example: with orderType 2, paymentType 0, orderNum 1 and paymentMethod 0 the
                // query is type=0&num=1&order_type=2&method=0; any other order type adds
                // domain_name and domain_suffix before method. Values are inserted as they are,
                // with no URL encoding, so a null name becomes the text null.
                String url = this.orderType == 2 ?
                        String.format("%s?%s=%s&%s=%s&%s=%s&%s=%s",
                                "https://api.backend.example/api/v2/owner/order-web/inquiry",
                                "type", this.paymentType,
                                "num", this.orderNum,
                                "order_type", this.orderType,
                                "method", this.paymentMethod) :
                        String.format("%s?%s=%s&%s=%s&%s=%s&%s=%s&%s=%s&%s=%s",
                                "https://api.backend.example/api/v2/owner/order-web/inquiry",
                                "type", this.paymentType,
                                "num", this.orderNum,
                                "order_type", this.orderType,
                                "domain_name", this.domainName,
                                "domain_suffix", this.domainSuffix,
                                "method", this.paymentMethod);
                // Both listeners receive this fragment, and the request is tagged view_checkout in
                // the queue.
                this.pendingRequest = new AuthorizedRequest(this, Request.Method.GET, url,
                        new CheckoutResponseListener(this),
                        new CheckoutErrorListener(this));
                AppController.getInstance().addRequest(pendingRequest, "view_checkout");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the payment method list with the same connectivity and login checks as fetchCheckout,
     * tagging the request payment_method.
     */
    public final void fetchPaymentMethods() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (this.session.isLoggedIn()) {
                StringRequest paymentRequest =
                        new PaymentBearerRequest(this, Request.Method.GET,
                                "https://api.backend.example/api/v2/owner/payment/method-lists",
                                new PaymentMethodResponseListener(this),
                                new PaymentMethodErrorListener(this));
                this.pendingRequest = paymentRequest;
                AppController.getInstance().addRequest(pendingRequest, "payment_method");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Android attaches a fragment before creating its view, so this context is available by
        // the time onCreateView runs.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_checkout_domain, container, false);
        // The holder is stored both as the root view's tag and in views; it must exist before the
        // toolbar title is set below.
        fragmentView.setTag(this.views = new CheckoutViews(fragmentView, getActivity()));
        // Reads the order inputs from the hosting activity's intent; missing string extras stay
        // null, and a missing order type falls back to 1.
        Intent intent = getActivity().getIntent();
        this.domainName = intent.getStringExtra("com.welvevex.buataplikasiandroid.domain_name");
        this.domainSuffix = intent.getStringExtra("com.welvevex.buataplikasiandroid.domain_suffix");
        this.selectedAppViewId =
                intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");
        this.orderType = intent.getIntExtra("com.welvevex.buataplikasiandroid.order_type", 1);
        this.session = new AppPrefs(getActivity());
        this.orderItems = new ArrayList<>();
        this.views.toolbarTitle.setText(getString(R.string.fragment_checkout_payment_toolbar));
        // The inquiry starts on every view creation, and only after all the inputs above are set,
        // because fetchCheckout builds its URL from them.
        this.fetchCheckout();
        return fragmentView;
    }

    @Override
    public void onStop() {
        // Cancelling stops Volley from delivering a late response to a fragment that is no longer
        // visible; only the request held in pendingRequest is cancelled.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        super.onStop();
    }

    /**
     * Looks up every widget once, so bindOrder can set them directly.
     */
    public static class CheckoutViews {
        public final TextView toolbarTitle;
        public final TextView domainPrice;
        public final TextView domainTotal;
        public final TextView webNote;
        public final TextView webPrice;
        public final Spinner webPackageSpinner;
        public final TextView webDiscountLabel;
        public final TextView webDiscount;
        public final TextView webTotal;
        public final TextView adminFeeLabel;
        public final TextView adminFee;
        public final TextView totalPayment;
        public final TextView selectPaymentLabel;
        public final Button selectPaymentButton;
        public final Button paymentButton;
        public final ImageView selectPaymentIcon;
        public final TextView webInfo;
        public final CardView buyDomainLayout;
        public final TextView buyDomainInfo;
        public final View buyDomainLine;

        public CheckoutViews(View view, Activity activity) {
            // The toolbar title is found in the activity's layout rather than the fragment's, so
            // the hosting activity must contain toolbar_title; all other widgets come from the
            // inflated fragment view.
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.domainPrice = view.findViewById(R.id.checkout_domain_price);
            this.domainTotal = view.findViewById(R.id.checkout_domain_total);
            this.webNote = view.findViewById(R.id.checkout_web_note);
            this.webPrice = view.findViewById(R.id.checkout_web_price);
            this.webPackageSpinner = view.findViewById(R.id.checkout_domain_web_package);
            this.webDiscountLabel = view.findViewById(R.id.checkout_web_discount_label);
            this.webDiscount = view.findViewById(R.id.checkout_web_discount);
            this.webTotal = view.findViewById(R.id.checkout_web_total);
            this.adminFeeLabel = view.findViewById(R.id.checkout_admin_fee_label);
            this.adminFee = view.findViewById(R.id.checkout_admin_fee);
            this.totalPayment = view.findViewById(R.id.checkout_total_payment);
            this.selectPaymentLabel = view.findViewById(R.id.checkout_select_payment_label);
            this.selectPaymentIcon = view.findViewById(R.id.checkout_select_payment_icon);
            this.selectPaymentButton = view.findViewById(R.id.checkout_select_payment_button);
            this.webInfo = view.findViewById(R.id.checkout_web_info);
            this.paymentButton = view.findViewById(R.id.checkout_payment_button);
            this.buyDomainLayout = view.findViewById(R.id.checkout_buy_domain_layout);
            this.buyDomainInfo = view.findViewById(R.id.checkout_buy_domain_info);
            this.buyDomainLine = view.findViewById(R.id.checkout_buy_domain_line);
        }
    }

}
