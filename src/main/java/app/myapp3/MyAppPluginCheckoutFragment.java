/*
 * Runs a plugin subscription checkout: it fetches a price quote for the plugin named by the
 * intent's unique name, the chosen payment method and the month count, then shows the price
 * breakdown. loadCheckout disables the month and continue buttons and issues the GET. bindCheckout
 * fills the labels and amounts from the checkout field and attaches the month, payment and
 * continue listeners. requestPaymentMethods stores its request in the same paymentRequest field,
 * so only the latest request is tracked, and onStop cancels it. onStart issues the quote again
 * when the tracked quote request was cancelled before any response arrived.
 */
package app.myapp3;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.model.Product;
import app.model.ProductDetail;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class MyAppPluginCheckoutFragment extends Fragment {

    /**
     * Set in onAttach; bindCheckout reads resource strings through it, so bindCheckout must run
     * after attachment.
     */
    public Context context;

    public AppPrefs session;
    /**
     * The quote that bindCheckout displays; it must be set before bindCheckout is called.
     */
    public Product checkout;
    /**
     * Sent as the method query value; the continue-button text in bindCheckout depends on
     * checkout.method, not on this field.
     */
    public int paymentMethod = 0;
    /**
     * Starts at 1; sent as num and shown in monthText when the view is created.
     */
    public int monthCount = 1;
    /**
     * Holds either the quote request or the payment-method request, whichever was issued last;
     * onStart checks its type to tell them apart.
     */
    public StringRequest paymentRequest;
    public ArrayList<ProductDetail> pluginList;

    /**
     * Plugin identifier from the intent; sent as uname and matched in bindCheckout against four
     * plugin string resources. It is null when there is no activity or the extra is absent.
     */
    public String uniqueName;
    public String selectedAppViewId;

    public PluginCheckoutViews views;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_app_plugin_checkout, container, false);
        views = new PluginCheckoutViews(rootView, getActivity());
        rootView.setTag(views);

        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            uniqueName = intent.getStringExtra("com.welvevex.buataplikasiandroid.unique_name");
            selectedAppViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");
        }

        // Created before loadCheckout, which checks login through it.
        session = new AppPrefs(getContext());
        views.toolbarTitle.setText(R.string.my_app_plugin_payment_title);
        // Formats the month resource pattern with monthCount, so the first display uses 1.
        views.monthText.setText(String.format(Locale.getDefault(), getString(R.string.my_app_plugin_month), monthCount));

        loadCheckout();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a cancelled quote request that had no delivered response triggers a reload.
        // Example: stopping during the fetch lets onStop cancel it, and the next onStart sees it
        // cancelled and undelivered and calls loadCheckout. A cancelled payment-method request is
        // not issued again.
        if (paymentRequest instanceof ChangeTemplateRequest && paymentRequest.isCanceled()
                && !paymentRequest.hasHadResponseDelivered()) {
            loadCheckout();
        }
    }

    @Override
    public void onStop() {
        if (paymentRequest != null) {
            paymentRequest.cancel();
        }
        super.onStop();
    }

    /**
     * The three buttons are disabled first so the months cannot change while a quote is loading;
     * the no-network and not-logged-in branches show only a toast and do not enable them again
     * here.
     */
    public final void loadCheckout() {
        views.minusButton.setEnabled(false);
        views.plusButton.setEnabled(false);
        views.continueButton.setEnabled(false);

        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                // The query has the form
                // method=<paymentMethod>&type=0&num=<monthCount>&uname=<uniqueName>; for example
                // three months with method 0 gives method=0&type=0&num=3.
                paymentRequest = new ChangeTemplateRequest(this, Request.Method.GET,
                        String.format("%s?%s=%s&%s=%s&%s=%s&%s=%s",
                                "https://app.appbuilder.example/api/v2/owner/plugin/checkout",
                                "method", paymentMethod,
                                "type", 0,
                                "num", monthCount,
                                "uname", uniqueName),
                        new CheckoutPluginListener(this),
                        new ShowErrorMessageListener(this)
                );

                AppController.getInstance().addRequest(paymentRequest, "view_checkout_plugin");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The label pair comes from the first resource string equal to uniqueName; a name matching
     * none of the four leaves both labels as the layout set them. The amounts are then grouped in
     * the default locale.
     */
    public static void bindCheckout(MyAppPluginCheckoutFragment fragment) {
        if (fragment.uniqueName.equals(fragment.context.getString(R.string.my_app_plugin_login_google))) {
            fragment.views.subscriptionLabel.setText(R.string.my_app_plugin_subscription_google);
            fragment.views.discountLabel.setText(R.string.my_app_plugin_discount_google);
        } else if (fragment.uniqueName.equals(fragment.context.getString(R.string.my_app_plugin_login_facebook))) {
            fragment.views.subscriptionLabel.setText(R.string.my_app_plugin_subscription_facebook);
            fragment.views.discountLabel.setText(R.string.my_app_plugin_discount_facebook);
        } else if (fragment.uniqueName.equals(fragment.context.getString(R.string.my_app_plugin_custom_display))) {
            fragment.views.subscriptionLabel.setText(R.string.my_app_plugin_subscription_custom_display);
            fragment.views.discountLabel.setText(R.string.my_app_plugin_discount_custom_display);
        } else if (fragment.uniqueName.equals(fragment.context.getString(R.string.my_app_plugin_invoice))) {
            fragment.views.subscriptionLabel.setText(R.string.my_app_plugin_subscription_invoice);
            fragment.views.discountLabel.setText(R.string.my_app_plugin_discount_invoice);
        }

        fragment.views.totalLabel.setText(String.format(Locale.getDefault(), fragment.context.getString(R.string.my_app_plugin_total), fragment.checkout.pluginName));
        fragment.views.pluginName.setText(fragment.checkout.pluginName);
        fragment.views.pluginPrice.setText(String.format(Locale.getDefault(), fragment.context.getString(R.string.my_app_plugin_price), NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.checkout.pluginPrice)));

        // The discount and admin-fee rows are hidden only when their value is exactly 0, but their
        // texts are set either way.
        if (fragment.checkout.pluginDiscount != 0) {
            fragment.views.discountLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.views.discountLayout.setVisibility(View.GONE);
        }

        fragment.views.discountText.setText(String.format(Locale.getDefault(), fragment.context.getString(R.string.my_app_plugin_discount), NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.checkout.pluginDiscount)));
        fragment.views.totalText.setText(String.format(Locale.getDefault(), fragment.context.getString(R.string.my_app_plugin_price), NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.checkout.pluginTotal)));

        if (fragment.checkout.adminFee != 0) {
            fragment.views.adminFeeLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.views.adminFeeLayout.setVisibility(View.GONE);
        }

        fragment.views.adminFeeText.setText(String.format(Locale.getDefault(), fragment.context.getString(R.string.my_app_plugin_price), NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.checkout.adminFee)));
        fragment.views.totalPaymentText.setText(String.format(Locale.getDefault(), fragment.context.getString(R.string.my_app_plugin_price), NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.checkout.totalPayment)));

        // Listeners are attached again on every bind, replacing the earlier ones.
        fragment.views.minusButton.setOnClickListener(new MonthDecrementClickListener(fragment));
        fragment.views.plusButton.setOnClickListener(new MonthIncrementClickListener(fragment));
        fragment.views.paymentButton.setOnClickListener(new SelectMethodClickListener(fragment));
        fragment.views.continueButton.setOnClickListener(new PluginConfirmClickListener(fragment));

        // checkout.method 0 gives the continue label; any other value gives the confirmation
        // label.
        if (fragment.checkout.method == 0) {
            fragment.views.continueButton.setText(R.string.my_app_plugin_continue_button);
        } else {
            fragment.views.continueButton.setText(R.string.my_app_plugin_confirmation_button);
        }
    }

    /**
     * Fetches the payment method list into the shared paymentRequest field, replacing any tracked
     * quote request. With no network or no login it shows a toast and enables the three buttons
     * again.
     */
    public static void requestPaymentMethods(MyAppPluginCheckoutFragment fragment) {
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.session.isLoggedIn()) {
                fragment.paymentRequest = new SettingsHeadersRequest(fragment, Request.Method.GET,
                        "https://app.appbuilder.example/api/v2/owner/payment/method-lists",
                        new PaymentMethodResponseListener(fragment),
                        new PaymentMethodErrorListener(fragment));

                AppController.getInstance().addRequest(fragment.paymentRequest, "payment_method");
            } else {
                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();

                fragment.views.minusButton.setEnabled(true);
                fragment.views.plusButton.setEnabled(true);
                fragment.views.continueButton.setEnabled(true);
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();

            fragment.views.minusButton.setEnabled(true);
            fragment.views.plusButton.setEnabled(true);
            fragment.views.continueButton.setEnabled(true);
        }
    }

    /**
     * Looks up the checkout views once per view creation; toolbarTitle comes from the activity's
     * layout.
     */
    public static class PluginCheckoutViews {

        public final TextView subscriptionLabel;
        public final TextView paymentLabel;
        public final ImageView paymentIcon;
        public final TextView pluginName;
        public final TextView pluginPrice;
        public final RelativeLayout discountLayout;
        public final TextView discountText;
        public final Button minusButton;
        public final Button plusButton;
        public final TextView monthText;
        public final Button paymentButton;
        public final TextView totalText;
        public final RelativeLayout adminFeeLayout;
        public final TextView adminFeeText;
        public final TextView totalPaymentText;
        public final Button continueButton;
        public final TextView toolbarTitle;
        public final TextView totalLabel;
        public final TextView discountLabel;

        public PluginCheckoutViews(View rootView, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            paymentLabel = rootView.findViewById(R.id.plugin_checkout_payment_label);
            paymentIcon = rootView.findViewById(R.id.plugin_checkout_payment_icon);
            subscriptionLabel = rootView.findViewById(R.id.plugin_checkout_subscription_label);
            pluginName = rootView.findViewById(R.id.plugin_name);
            pluginPrice = rootView.findViewById(R.id.plugin_price);
            discountLayout = rootView.findViewById(R.id.plugin_discount_layout);
            discountText = rootView.findViewById(R.id.plugin_discount);
            minusButton = rootView.findViewById(R.id.plugin_minus_button);
            plusButton = rootView.findViewById(R.id.plugin_plus_button);
            monthText = rootView.findViewById(R.id.plugin_month);
            paymentButton = rootView.findViewById(R.id.plugin_checkout_payment_button);
            totalText = rootView.findViewById(R.id.plugin_total);
            adminFeeLayout = rootView.findViewById(R.id.admin_fee_layout);
            adminFeeText = rootView.findViewById(R.id.admin_fee);
            totalPaymentText = rootView.findViewById(R.id.total_payment);
            continueButton = rootView.findViewById(R.id.continue_payment_button);
            totalLabel = rootView.findViewById(R.id.plugin_total_label);
            discountLabel = rootView.findViewById(R.id.plugin_discount_label);
        }
    }

}
