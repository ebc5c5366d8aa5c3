/*
 * Shows the payment confirmation for one order. onCreateView inflates the layout and reads the
 * selected unique id from the activity's intent. When the device is online and the user is logged
 * in, it queues an OrderDetailRequest; OrderDetailResponseListener then stores the parsed order
 * and calls fillOrderDetails to populate the views. onStop cancels the in-flight request, and
 * onStart sends it again if it was cancelled before any order arrived. The session, request and
 * order fields are public because those request and listener classes read them through the
 * fragment.
 */
package app.checkout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

import app.model.DomainPurchase;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class ConfirmationFragment extends Fragment {
    public static final String TAG = ConfirmationFragment.class.getSimpleName();
    /**
     * Set in onAttach; fillOrderDetails hands it to Glide.
     */
    public Context context;
    /**
     * Read from the activity's intent in onCreateView. It is appended to the detail URL and
     * forwarded by the complete-payment button.
     */
    public String selectedUniqueId;
    /**
     * Created in onCreateView before the request is queued; OrderDetailRequest reads the token and
     * language from it.
     */
    public AppPrefs session;
    public ViewHolder holder;
    /**
     * Stays null until a successful detail response. onStart relies on that null to decide whether
     * to resend.
     */
    public DomainPurchase order;
    /**
     * The latest detail request. It is kept so onStop can cancel it and onStart can rebuild it
     * from its URL.
     */
    public StringRequest request;

    /**
     * Caches the confirmation layout's views. The toolbar title is looked up in the activity, not
     * the fragment view, so the activity's toolbar must already be inflated.
     */
    public static class ViewHolder {
        public final TextView toolbarTitle;
        public final ImageView paymentIcon;
        public final TextView paymentCode, paymentName, domainPrice, domainTotal,
                webPriceLabel, webPrice, webDiscountLabel, webDiscount,
                webTotal, adminFee, totalPayment, codeText;
        public final Button paymentButton;
        public final CardView subscriptionLayout;
        public final RelativeLayout adminFeeLayout, codeLayout;

        public ViewHolder(View v, Activity act) {
            toolbarTitle = act.findViewById(R.id.toolbar_title);
            paymentIcon = v.findViewById(R.id.confirmation_payment_icon);
            paymentCode = v.findViewById(R.id.confirmation_payment_code);
            paymentName = v.findViewById(R.id.confirmation_payment_name);
            domainPrice = v.findViewById(R.id.confirmation_domain_price);
            domainTotal = v.findViewById(R.id.confirmation_domain_total);
            webPriceLabel = v.findViewById(R.id.confirmation_web_price_label);
            webPrice = v.findViewById(R.id.confirmation_web_price);
            webDiscountLabel = v.findViewById(R.id.confirmation_web_discount_label);
            webDiscount = v.findViewById(R.id.confirmation_web_discount);
            webTotal = v.findViewById(R.id.confirmation_web_total);
            TextView adminFeeLabel = v.findViewById(R.id.confirmation_admin_fee_label);
            adminFee = v.findViewById(R.id.confirmation_admin_fee);
            totalPayment = v.findViewById(R.id.confirmation_total_payment);
            paymentButton = v.findViewById(R.id.confirmation_payment_button);
            subscriptionLayout = v.findViewById(R.id.confirmation_subscription_domain_layout);
            adminFeeLayout = v.findViewById(R.id.confirmation_admin_fee_layout);
            codeText = v.findViewById(R.id.confirmation_code);
            codeLayout = v.findViewById(R.id.confirmation_code_layout);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_confirmation_domain, container, false);
        holder = new ViewHolder(v, getActivity());
        v.setTag(holder);

        selectedUniqueId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id");

        session = new AppPrefs(getContext());
        holder.toolbarTitle.setText(getString(R.string.fragment_checkout_payment_toolbar));

        // Without a network or a login, only a toast is shown and request stays null. onStart then
        // has nothing to resend either.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                String detailPaymentUrl = String.format("%s/%s", "https://app.builder.example/api/v2/owner/order-web/details", selectedUniqueId);
                request = new OrderDetailRequest(this, Request.Method.GET, detailPaymentUrl, new OrderDetailResponseListener(this), new DetailPaymentErrorListener(this));

                AppController.getInstance().addRequest(request, "view_detail_payment");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return v;
    }

    /**
     * Static, and takes the fragment explicitly. requireNonNull only guards the fragment itself;
     * order, context and holder must also be set. They are when this is called from
     * OrderDetailResponseListener after onAttach and onCreateView.
     */
    public static void fillOrderDetails(ConfirmationFragment holder) {
        Objects.requireNonNull(holder);
        String iconUrl = "https://www.builder.example/api/reference/" + holder.order.paymentIcon;
        Glide.with(holder.context).load(iconUrl).apply(AppUtils.createPlaceholderOptions()).into(holder.holder.paymentIcon);

        // Order type 2 hides the domain subscription card; any other type shows it.
        if (holder.order.orderType == 2) {
            holder.holder.subscriptionLayout.setVisibility(View.GONE);
        } else {
            holder.holder.subscriptionLayout.setVisibility(View.VISIBLE);
        }

        holder.holder.paymentName.setText(holder.order.paymentAccountName);
        holder.holder.paymentCode.setText(holder.order.paymentCode);
        // Amounts are grouped for the device locale and prefixed with Rp. For example, 150000
        // becomes "Rp 150,000" on an English locale and "Rp 150.000" on an Indonesian one.
        holder.holder.domainPrice.setText(String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(holder.order.domainPrice)));
        holder.holder.domainTotal.setText(String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(holder.order.totalDomainPrice)));

        // A type 1 order with num 1 is labelled with 12 instead of 1; type 2 with num 3 shows 3.
        // The label resource is parsed as HTML after formatting, so it needs an integer
        // placeholder.
        if (holder.order.type == 1 && holder.order.num == 1) {
            Spanned s = Html.fromHtml(String.format(Locale.getDefault(), holder.getString(R.string.fragment_confirmation_access_web_label), 12));
            holder.holder.webPriceLabel.setText(s);
        } else {
            Spanned s = Html.fromHtml(String.format(Locale.getDefault(), holder.getString(R.string.fragment_confirmation_access_web_label), holder.order.num));
            holder.holder.webPriceLabel.setText(s);
        }
        holder.holder.webPrice.setText(String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(holder.order.webPrice)));

        // The discount label and value appear only for a non-zero discount.
        if (holder.order.webDiscount != 0) {
            holder.holder.webDiscountLabel.setVisibility(View.VISIBLE);
            holder.holder.webDiscount.setVisibility(View.VISIBLE);
            holder.holder.webDiscount.setText(String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(holder.order.webDiscount)));
        } else {
            holder.holder.webDiscountLabel.setVisibility(View.GONE);
            holder.holder.webDiscount.setVisibility(View.GONE);
        }
        holder.holder.webTotal.setText(String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(holder.order.webTotal)));
        holder.holder.adminFee.setText(String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(holder.order.adminFee)));
        // The admin fee text is filled even when the fee is 0; only its layout visibility depends
        // on the value.
        if (holder.order.adminFee != 0) {
            holder.holder.adminFeeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.holder.adminFeeLayout.setVisibility(View.GONE);
        }

        holder.holder.totalPayment.setText(String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(holder.order.total)));
        // The pay button gets its listener only once the order has loaded, so clicks before then
        // do nothing here.
        holder.holder.paymentButton.setOnClickListener(new CompletePaymentClickListener(holder));

        // The confirmation code is formatted like an amount, and its row is hidden when the code
        // is 0.
        holder.holder.codeText.setText(String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(holder.order.confirmationCode)));
        if (holder.order.confirmationCode != 0) {
            holder.holder.codeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.holder.codeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A detail request cancelled in onStop before the order loaded is sent again.
        if (request != null && request.isCanceled() && order == null) {
            // A new request is built from the old URL because Volley skips delivery for a request
            // already marked cancelled.
            request = new OrderDetailRequest(this, Request.Method.GET, request.getUrl(), new OrderDetailResponseListener(this), new DetailPaymentErrorListener(this));
            AppController.getInstance().addRequest(request, "view_detail_payment");
        }
    }

    @Override
    public void onStop() {
        if (request != null) {
            // Cancelling stops Volley from delivering a response to a stopped fragment. If the
            // order has already loaded, onStart does not resend.
            request.cancel();
        }
        super.onStop();
    }
}
