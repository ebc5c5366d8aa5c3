/*
 * Shows the payment details of a plugin order. onCreateView reads the order parameters from the
 * host activity's intent. When the device is online and the user is logged in, it then posts a
 * plugin order request with its own response and error listeners. bindViews is static and reads
 * order, context and views together, so it can only run after order has been assigned.
 * onDestroyView cancels any pending request.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.text.NumberFormat;
import java.util.Locale;

import app.model.Product;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class PluginConfirmationFragment extends Fragment {
    public static final String TAG = PluginConfirmationFragment.class.getSimpleName();

    /**
     * Set in onAttach and later read by bindViews to resolve strings and load the payment icon.
     */
    public Context context;
    public AppPrefs session;
    public ViewHolder views;
    /**
     * Nothing in this class assigns order; bindViews dereferences it directly, so it must be set
     * before that call.
     */
    public Product order;
    public StringRequest request;

    /**
     * These five values are copied from the starting intent in onCreateView; the int values fall
     * back to 0 when an extra is absent.
     */
    public String uniqueName;
    public String selectedAppViewId;
    public int selectedMethod;
    public int selectedType;
    public int selectedNum;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_my_app_plugin_confirmation, container,
                false);
        views = new ViewHolder(rootView, getActivity());
        rootView.setTag(views);

        // get parameter from starter
        Intent i = getActivity().getIntent();
        // The extras come from the activity's intent, so every fragment in that activity reads the
        // same values.
        uniqueName = i.getStringExtra("com.welvevex.buataplikasiandroid.unique_name");
        selectedAppViewId = i.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");
        selectedMethod = i.getIntExtra("com.welvevex.buataplikasiandroid.selected_method", 0);
        selectedType = i.getIntExtra("com.welvevex.buataplikasiandroid.selected_type", 0);
        selectedNum = i.getIntExtra("com.welvevex.buataplikasiandroid.selected_num", 0);

        // init shared pref object
        session = new AppPrefs(getContext());

        // set toolbar title
        views.toolbarTitle.setText(R.string.my_app_plugin_payment_title);

        views.paymentHeader.setOnClickListener(new ToggleArrowClickListener(this));

        // When offline or logged out, a toast is shown and nothing is sent, so request stays null
        // and the views keep their layout defaults.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                // The endpoint path is built by joining the plugin base path and "order" with a
                // slash.
                String url = String.format("%s/%s", "https://app.appbuilder.example/api/v2/owner/plugin", "order");
                // Kept in a field so onDestroyView can cancel it.
                request = new PluginConfirmRequest(this, Request.Method.POST, url,
                        new PluginConfirmationOrderResponseListener(this),
                        new PluginOrderErrorListener(this));
                AppController.getInstance().addRequest(request, "view_plugin_order");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling in onDestroyView keeps a late response from reaching this screen after its views
        // are gone. The field is null if no request was sent.
        if (request != null) request.cancel();
        super.onDestroyView();
    }

    /**
     * Looks up each view once, so bindViews can fill them without repeating findViewById calls.
     */
    public static class ViewHolder {
        public final TextView toolbarTitle, paymentCode, paymentName, pluginName, pluginPrice,
                pluginDiscount, pluginTotal ,adminFee,totalPayment,paymentInfo, pluginDiscountLabel,
                pluginTotalLabel,uniqueCode,pluginSubscriptionTitle;
        public final ImageView paymentIcon,paymentArrow, paymentCodeCopy,totalPaymentCopy;
        public final Button confirmationPaymentButton;
        public final RelativeLayout paymentHeader,pluginDiscountLayout,adminFeeLayout,uniqueCodeLayout;
        public final LinearLayout pluginLayout;

        public ViewHolder(View v, Activity activity) {
            // toolbarTitle is found through the activity rather than v. The fragment's root is not
            // yet attached when this runs from onCreateView, so a view outside the inflated layout
            // can only be reached this way.
            toolbarTitle  = activity.findViewById(R.id.toolbar_title);
            paymentIcon   = v.findViewById(R.id.payment_icon);
            paymentCode   = v.findViewById(R.id.payment_code);
            paymentName   = v.findViewById(R.id.payment_name);
            pluginSubscriptionTitle  = v.findViewById(R.id.plugin_subscription_title);
            pluginName    = v.findViewById(R.id.plugin_name);
            pluginPrice   = v.findViewById(R.id.plugin_price);
            pluginDiscountLayout = v.findViewById(R.id.plugin_discount_layout);
            pluginDiscount= v.findViewById(R.id.plugin_discount);
            pluginTotal   = v.findViewById(R.id.plugin_total);
            adminFeeLayout = v.findViewById(R.id.admin_fee_layout);
            adminFee      = v.findViewById(R.id.admin_fee);
            totalPayment  = v.findViewById(R.id.total_payment);
            paymentInfo   = v.findViewById(R.id.payment_info);
            pluginDiscountLabel = v.findViewById(R.id.plugin_discount_label);
            pluginTotalLabel = v.findViewById(R.id.plugin_total_label);
            confirmationPaymentButton = v.findViewById(R.id.confirmation_payment_button);
            paymentArrow  = v.findViewById(R.id.payment_arrow);
            paymentCodeCopy = v.findViewById(R.id.payment_code_copy);
            totalPaymentCopy= v.findViewById(R.id.total_payment_copy);
            paymentHeader = v.findViewById(R.id.payment_header);
            pluginLayout = v.findViewById(R.id.plugin_layout);
            uniqueCodeLayout = v.findViewById(R.id.unique_code_layout);
            uniqueCode = v.findViewById(R.id.unique_code);
        }
    }

    /**
     * Fills every view from fragment.order and wires up the copy and confirm listeners. Each
     * amount goes through the default locale's number format and then into a string resource; for
     * example, 150000 becomes 150,000 in an English locale.
     */
    public static void bindViews(PluginConfirmationFragment fragment) {
        // The icon URL is the reference base with order.paymentIcon appended, and Glide loads it
        // into paymentIcon using the shared placeholder options.
        String paymentIconUrl = "https://www.appbuilder.example/api/reference/" + fragment.order.paymentIcon;
        com.bumptech.glide.Glide.with(fragment.context).load(paymentIconUrl).
                apply(AppUtils.createPlaceholderOptions()).into(fragment.views.paymentIcon);
        fragment.views.paymentCode.setText(fragment.order.paymentCode);
        fragment.views.paymentName.setText(fragment.order.paymentName);
        // pluginUniqueName is compared against localized resource strings. A name that matches
        // neither keeps the layout's default subscription title and discount label.
        if (fragment.order.pluginUniqueName.
                equals(fragment.context.getString(R.string.my_app_plugin_login_google))) {
            fragment.views.pluginSubscriptionTitle.setText(R.string.my_app_plugin_subscription_google);
            fragment.views.pluginDiscountLabel.setText(R.string.my_app_plugin_discount_google);
        } else if (fragment.order.pluginUniqueName.
                equals(fragment.context.getString(R.string.my_app_plugin_login_facebook))) {
            fragment.views.pluginSubscriptionTitle.setText(R.string.my_app_plugin_subscription_facebook);
            fragment.views.pluginDiscountLabel.setText(R.string.my_app_plugin_discount_facebook);
        }
        fragment.views.pluginName.setText(String.format(Locale.getDefault(),
                fragment.context.getString(R.string.my_app_plugin_name),
                fragment.order.pluginName,
                fragment.order.num));
        fragment.views.pluginPrice.setText(String.format(Locale.getDefault(),
                fragment.context.getString(R.string.my_app_plugin_price),
                NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.pluginPrice)));
        // A zero discount hides its row, but the discount text is still set below either way.
        if (fragment.order.pluginDiscount != 0){
            fragment.views.pluginDiscountLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.views.pluginDiscountLayout.setVisibility(View.GONE);
        }
        fragment.views.pluginDiscount.setText(String.format(Locale.getDefault(),
                fragment.context.getString(R.string.my_app_plugin_discount),
                NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.pluginDiscount)));
        fragment.views.pluginTotal.setText(String.format(Locale.getDefault(),
                fragment.context.getString(R.string.my_app_plugin_price),
                NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.pluginTotal)));
        fragment.views.pluginTotalLabel.setText(String.format(Locale.getDefault(),
                fragment.context.getString(R.string.my_app_plugin_total),
                fragment.order.pluginName));
        // Same pattern as the discount row: a zero admin fee hides the row, and the text is filled
        // regardless.
        if (fragment.order.adminFee != 0) {
            fragment.views.adminFeeLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.views.adminFeeLayout.setVisibility(View.GONE);
        }
        fragment.views.adminFee.setText(String.format(Locale.getDefault(),
                fragment.context.getString(R.string.my_app_plugin_price),
                NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.adminFee)));
        // A non-zero confirmation code is added to the total before formatting. For example, a
        // total of 100000 with code 123 displays as 100,123; with no code, the total is shown on
        // its own.
        if (fragment.order.confirmationCode != 0) {
            fragment.views.totalPayment.setText(String.format(Locale.getDefault(),
                    fragment.context.getString(R.string.my_app_plugin_price),
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.total+fragment.order.confirmationCode)));
        }else{
            fragment.views.totalPayment.setText(String.format(Locale.getDefault(),
                    fragment.context.getString(R.string.my_app_plugin_price),
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.total)));
        }

        // The unique code is formatted with the same price resource as the amounts, and its row is
        // shown only when the code is non-zero (checked below).
        fragment.views.uniqueCode.setText(String.format(Locale.getDefault(),
                fragment.context.getString(R.string.my_app_plugin_price),
                NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.confirmationCode)));
        fragment.views.paymentInfo.setText(fragment.order.paymentInfosText);
        if (fragment.order.paymentMethod == 0){ //if paymentMethod = 0 (transfer) give a button confirm payment
            fragment.views.confirmationPaymentButton.setVisibility(View.VISIBLE);
        }else{
            fragment.views.confirmationPaymentButton.setVisibility(View.GONE);
        }
        if (fragment.order.confirmationCode != 0){  // if confirmation code exists then show
            fragment.views.uniqueCodeLayout.setVisibility(View.VISIBLE);
        }else{
            fragment.views.uniqueCodeLayout.setVisibility(View.GONE);
        }
        // Listeners are attached here rather than in onCreateView, so the copy and confirm buttons
        // do nothing until bindViews has run.
        fragment.views.paymentCodeCopy.setOnClickListener(new CopyCodeClickListener(fragment));
        fragment.views.totalPaymentCopy.setOnClickListener(new PluginCopyTotalClickListener(fragment));
        fragment.views.confirmationPaymentButton.setOnClickListener(new ConfirmPaymentClickListener(fragment));
    }
}
