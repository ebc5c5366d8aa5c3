/*
 * Shows the payment instructions for one plugin order. onCreateView inflates the layout, caches
 * its views in a holder and reads the order id from the host activity's intent. When the device is
 * online and the user is logged in, it also queues a GET for that order. bindOrder is a separate
 * static step that fills the views from the order field, so that field must be set before
 * bindOrder runs. Amounts are formatted for the default locale, the discount, admin fee and unique
 * code rows are hidden when their value is zero, and onStop cancels any pending order request.
 */
package app.myapp3;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.model.Product;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.text.NumberFormat;
import java.util.Locale;

public class PaymentConfirmationFragment extends Fragment {
    public static final String TAG = PaymentConfirmationFragment.class.getSimpleName();

    /**
     * Never assigned in this class. It must be set before bindOrder is called, because bindOrder
     * reads it throughout.
     */
    public Product order;
    /**
     * Comes from the launching intent. If the extra is absent the value is null, and the request
     * URL then ends in "null".
     */
    public String orderId;
    public PaymentViewHolder viewHolder;
    /**
     * Captured in onAttach. bindOrder uses it for Glide and for string lookups, and it stays set
     * even after getContext would return null.
     */
    public Context context;
    /**
     * Created in onCreateView, so it is null until the view has been built.
     */
    public AppPrefs session;

    /**
     * Kept so that onStop can cancel it. It stays null when no request was sent.
     */
    public StringRequest orderRequest;

    /**
     * Looks up each view once. The toolbar title comes from the activity, and all other views come
     * from the inflated layout.
     */
    public static class PaymentViewHolder {
        public final TextView toolbarTitle;

        public final ImageView paymentIcon;
        public final TextView paymentCode;
        public final ImageView paymentCodeCopy;
        public final TextView paymentName;
        public final TextView totalPayment;
        public final ImageView totalPaymentCopy;
        public final RelativeLayout paymentHeader;
        public final ImageView paymentArrow;
        public final TextView paymentInfo;

        public final LinearLayout pluginLayout;
        public final TextView pluginSubscriptionTitle;
        public final TextView pluginName;
        public final TextView pluginPrice;

        public final RelativeLayout pluginDiscountLayout;
        public final TextView pluginDiscountLabel;
        public final TextView pluginDiscount;

        public final TextView pluginTotalLabel;
        public final TextView pluginTotal;

        public final RelativeLayout adminFeeLayout;
        public final TextView adminFee;

        public final RelativeLayout uniqueCodeLayout;
        public final TextView uniqueCode;

        public final Button confirmationButton;

        public PaymentViewHolder(View view, Activity activity) {
            // Searched in the activity, so the host layout must contain toolbar_title or this
            // field is null.
            toolbarTitle = activity.findViewById(R.id.toolbar_title);

            paymentIcon = view.findViewById(R.id.payment_icon);
            paymentCode = view.findViewById(R.id.payment_code);
            paymentCodeCopy = view.findViewById(R.id.payment_code_copy);
            paymentName = view.findViewById(R.id.payment_name);
            totalPayment = view.findViewById(R.id.total_payment);
            totalPaymentCopy = view.findViewById(R.id.total_payment_copy);
            paymentHeader = view.findViewById(R.id.payment_header);
            paymentArrow = view.findViewById(R.id.payment_arrow);
            paymentInfo = view.findViewById(R.id.payment_info);

            pluginLayout = view.findViewById(R.id.plugin_layout);
            pluginSubscriptionTitle = view.findViewById(R.id.plugin_subscription_title);
            pluginName = view.findViewById(R.id.plugin_name);
            pluginPrice = view.findViewById(R.id.plugin_price);

            pluginDiscountLayout = view.findViewById(R.id.plugin_discount_layout);
            pluginDiscountLabel = view.findViewById(R.id.plugin_discount_label);
            pluginDiscount = view.findViewById(R.id.plugin_discount);

            pluginTotalLabel = view.findViewById(R.id.plugin_total_label);
            pluginTotal = view.findViewById(R.id.plugin_total);

            adminFeeLayout = view.findViewById(R.id.admin_fee_layout);
            adminFee = view.findViewById(R.id.admin_fee);

            uniqueCodeLayout = view.findViewById(R.id.unique_code_layout);
            uniqueCode = view.findViewById(R.id.unique_code);

            confirmationButton = view.findViewById(R.id.confirmation_payment_button);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment lifecycle stores this before onCreateView runs.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_my_app_plugin_confirmation, container, false);

        this.viewHolder = new PaymentViewHolder(view, getActivity());
        // Tagging the root view with the holder lets other code get the holder back from the view.
        view.setTag(this.viewHolder);

        // Get data from past activity
        this.orderId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id");

        this.session = new AppPrefs(this.getContext());

        this.viewHolder.toolbarTitle.setText(R.string.my_app_plugin_payment_title);
        this.viewHolder.paymentHeader.setOnClickListener(new ToggleVisibilityClickListener(this));

        // Connectivity is checked before login. Each failure shows its own toast, leaves the views
        // unbound and leaves orderRequest null.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                // Call the order API
                this.orderRequest = new PluginOrderRequest(this, Request.Method.GET, String.format("%s/%s/%s", "https://app.appmaker.example/api/v2/owner/plugin", "order", this.orderId),
                        new PluginOrderResponseListener(this), new PaymentConfirmationOrderErrorListener(this));

                AppController.getInstance().addRequest(orderRequest, "view_plugin_order");
            } else {
                Toast.makeText(this.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    public static void bindOrder(PaymentConfirmationFragment fragment) {
        // The order's icon name is appended to a fixed base URL. A null icon gives a URL ending in
        // "null".
        final String url_image = "https://www.appmaker.example/api/reference/" + fragment.order.paymentIcon;
        com.bumptech.glide.Glide.with(fragment.context).load(url_image).apply(AppUtils.createPlaceholderOptions()).into(fragment.viewHolder.paymentIcon);
        fragment.viewHolder.paymentCode.setText(fragment.order.paymentCode);
        fragment.viewHolder.paymentName.setText(fragment.order.paymentName);

        // The labels change only for the Google or Facebook login plugins, which are matched
        // against localized string resources. Any other plugin keeps the layout's default text,
        // and a null pluginUniqueName throws here.
        if (fragment.order.pluginUniqueName.equals(fragment.context.getString(R.string.my_app_plugin_login_google))) {
            fragment.viewHolder.pluginSubscriptionTitle.setText(R.string.my_app_plugin_subscription_google);
            fragment.viewHolder.pluginDiscountLabel.setText(R.string.my_app_plugin_discount_google);
        } else if (fragment.order.pluginUniqueName.equals(fragment.context.getString(R.string.my_app_plugin_login_facebook))) {
            fragment.viewHolder.pluginSubscriptionTitle.setText(R.string.my_app_plugin_subscription_facebook);
            fragment.viewHolder.pluginDiscountLabel.setText(R.string.my_app_plugin_discount_facebook);
        }

        // The plugin name template receives the plugin name and the order's num value.
        fragment.viewHolder.pluginName.setText(String.format(Locale.getDefault(), fragment.context.getString(R.string.my_app_plugin_name), fragment.order.pluginName, fragment.order.num));
        // Each amount goes through a locale number formatter and then into a price template. For
        // example, 150000 is shown as 150,000 in an English locale and as 150.000 in an Indonesian
        // one.
        fragment.viewHolder.pluginPrice.setText(String.format(Locale.getDefault(), fragment.context.getString(R.string.my_app_plugin_price), NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.pluginPrice)));
        fragment.viewHolder.pluginDiscount.setText(String.format(Locale.getDefault(), fragment.context.getString(R.string.my_app_plugin_discount), NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.pluginDiscount)));
        fragment.viewHolder.pluginTotal.setText(String.format(Locale.getDefault(), fragment.context.getString(R.string.my_app_plugin_price), NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.pluginTotal)));
        fragment.viewHolder.pluginTotalLabel.setText(String.format(Locale.getDefault(), fragment.context.getString(R.string.my_app_plugin_total), fragment.order.pluginName));
        fragment.viewHolder.adminFee.setText(String.format(Locale.getDefault(), fragment.context.getString(R.string.my_app_plugin_price), NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.adminFee)));
        fragment.viewHolder.totalPayment.setText(String.format(Locale.getDefault(), fragment.context.getString(R.string.my_app_plugin_price), NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.total)));
        // The unique code uses the same price template as the money amounts, so it is shown with
        // grouping separators too.
        fragment.viewHolder.uniqueCode.setText(String.format(Locale.getDefault(), fragment.context.getString(R.string.my_app_plugin_price), NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.confirmationCode)));
        fragment.viewHolder.paymentInfo.setText(fragment.order.paymentInfosText);

        // A zero discount hides the whole row instead of showing 0.
        if (fragment.order.pluginDiscount != 0) {
            fragment.viewHolder.pluginDiscountLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.viewHolder.pluginDiscountLayout.setVisibility(View.GONE);
        }

        // The admin fee and unique code rows follow the same rule and appear only when non-zero,
        // so an admin fee of 0 removes its row.
        if (fragment.order.adminFee != 0) {
            fragment.viewHolder.adminFeeLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.viewHolder.adminFeeLayout.setVisibility(View.GONE);
        }

        if (fragment.order.confirmationCode != 0) {
            fragment.viewHolder.uniqueCodeLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.viewHolder.uniqueCodeLayout.setVisibility(View.GONE);
        }

        // The copy listeners are set on every bind, and a later bind replaces the earlier ones.
        fragment.viewHolder.paymentCodeCopy.setOnClickListener(new CopyPaymentCodeClickListener(fragment));
        fragment.viewHolder.totalPaymentCopy.setOnClickListener(new CopyTotalClickListener(fragment));

        // Only paymentMethod 0 shows the confirmation button. Any other value hides it, though its
        // click listener is still attached below.
        if (fragment.order.paymentMethod == 0) {
            fragment.viewHolder.confirmationButton.setVisibility(View.VISIBLE);
        } else {
            fragment.viewHolder.confirmationButton.setVisibility(View.GONE);
        }

        fragment.viewHolder.confirmationButton.setOnClickListener(new PaymentConfirmClickListener(fragment));
    }

    @Override
    public void onStop() {
        if (this.orderRequest != null) {
            // Volley does not deliver a response for a cancelled request, so the order listener is
            // not called after the screen stops.
            this.orderRequest.cancel();
        }
        super.onStop();
    }
}
