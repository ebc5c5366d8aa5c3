/*
 * Shows the payment details of one web/domain order. onCreateView reads the order id from the host
 * activity's intent and, when the device is online and logged in, queues a GET for that order's
 * details. bindDetails copies fields of the shared order into the views held by
 * CompletePaymentViews, formats amounts as "Rp" with the default locale's digit grouping and hides
 * rows whose amount is zero. onStop cancels the request held in the shared request field, and
 * onStart queues a fresh copy when that request was cancelled before order was filled, so those
 * two fields together decide whether a retry happens.
 */
package app.checkout;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.DomainPurchase;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.text.NumberFormat;
import java.util.Locale;

/*
  Menampilkan detail pembayaran pesanan web dan domain.
  Menyalin kode dan total pembayaran ke papan klip.
  Mengisi detail order pembayaran dan memperbarui jumlah
 */

public class CompletePaymentFragment extends Fragment {
    public static final String TAG = CompletePaymentFragment.class.getSimpleName();

    /**
     * Set in onAttach; bindDetails uses it for Glide and CopyTotalClickListener uses it for the
     * clipboard and toast.
     */
    public Context context;

    AppPrefs settings;
    String orderId;
    /**
     * Null until the details response fills it; onStart treats null as "not loaded yet", and
     * bindDetails dereferences it without a check.
     */
    DomainPurchase order;
    /**
     * The last queued details request; onStop cancels it and onStart reuses its URL when
     * resending.
     */
    StringRequest request;

    CompletePaymentViews views;

    /**
     * Holds every view looked up once in onCreateView. toolbarTitle is found in the activity
     * rather than the inflated layout, so it is null unless the host activity's own layout has
     * R.id.toolbar_title.
     */
    static class CompletePaymentViews {
        final TextView toolbarTitle;
        final ImageView icon;
        final TextView name;
        final TextView paymentCode;
        final ImageView paymentCodeCopy;
        final RelativeLayout header;
        final LinearLayout content;
        final TextView domainPrice;
        final TextView domainTotal;
        final TextView webPriceLabel;
        final TextView webPrice;
        final TextView webDiscountLabel;
        final TextView webDiscount;
        final TextView webTotal;
        final RelativeLayout adminFeeLayout;
        final TextView adminFee;
        final RelativeLayout codeLayout;
        final TextView code;
        final TextView totalPayment;
        final ImageView arrow;
        final ImageView totalPaymentCopy;
        final CardView subscriptionDomainLayout;
        final Button paymentButton;

        CompletePaymentViews(View view, Activity activity) {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.icon = view.findViewById(R.id.complete_payment_icon);
            this.paymentCode = view.findViewById(R.id.complete_payment_code);
            this.paymentCodeCopy = view.findViewById(R.id.complete_payment_code_copy);
            this.name = view.findViewById(R.id.complete_payment_name);
            this.header = view.findViewById(R.id.complete_payment_header);
            this.content = view.findViewById(R.id.complete_payment_content);
            this.domainPrice = view.findViewById(R.id.complete_domain_price);
            this.domainTotal = view.findViewById(R.id.complete_domain_total);
            this.webPriceLabel = view.findViewById(R.id.complete_web_price_label);
            this.webPrice = view.findViewById(R.id.complete_web_price);
            this.webDiscountLabel = view.findViewById(R.id.complete_web_discount_label);
            this.webDiscount = view.findViewById(R.id.complete_web_discount);
            this.webTotal = view.findViewById(R.id.complete_web_total);
            TextView adminFeeLabel = view.findViewById(R.id.complete_admin_fee_label);
            this.adminFee = view.findViewById(R.id.complete_admin_fee);
            this.totalPayment = view.findViewById(R.id.complete_total_payment);
            this.arrow = view.findViewById(R.id.complete_payment_arrow);
            this.totalPaymentCopy = view.findViewById(R.id.complete_total_payment_copy);
            this.subscriptionDomainLayout = view.findViewById(R.id.complete_subscription_domain_layout);
            this.adminFeeLayout = view.findViewById(R.id.complete_admin_fee_layout);
            this.codeLayout = view.findViewById(R.id.complete_code_layout);
            this.code = view.findViewById(R.id.complete_code);
            this.paymentButton = view.findViewById(R.id.complete_payment_button);
        }
    }

    public CompletePaymentFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps the context for the static bindDetails and the click listeners, which reach it through
     * the fragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_complete_payment, container, false);
        views = new CompletePaymentViews(view, getActivity());
        view.setTag(views);

        // If the extra is absent, orderId is null and the formatted endpoint ends in "/null".
        orderId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id");
        settings = new AppPrefs(getContext());

        views.toolbarTitle.setText(R.string.fragment_complete_payment_toolbar);

        // The network check runs before the login check; either failure shows a toast and queues
        // nothing, so request stays null and onStart never retries.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (settings.isLoggedIn()) {
                // For orderId "A1" the endpoint becomes ".../order-web/details/A1".
                String endpoint = String.format("%s/%s", "https://app.appbuilder.example/api/v2/owner/order-web/details", orderId);
                request = new AuthorizedJsonRequest(this, Request.Method.GET, endpoint,
                        new CompleteDetailSuccessListener(this),
                        new CompleteDetailErrorListener(this)
                );
                // Queued under the tag "view_complete_detail", the same tag onStart uses for the
                // resend.
                AppController.getInstance().addRequest(request, "view_complete_detail");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A request cancelled in onStop before the order arrived is sent again.
        if (request != null && request.isCanceled() && order == null) {
            // New listener instances are built, while the URL is taken from the cancelled request
            // so the same order is fetched again.
            request = new AuthorizedJsonRequest(this, Request.Method.GET, request.getUrl(),
                    new CompleteDetailSuccessListener(this),
                    new CompleteDetailErrorListener(this)
            );
            AppController.getInstance().addRequest(request, "view_complete_detail");
        }
    }

    /**
     * request is cancelled but left assigned, so onStart can later see isCanceled() and resend.
     */
    @Override
    public void onStop() {
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    /**
     * Static binder that needs order, views and context to be set. It also attaches the click
     * listeners, so the buttons react only after it has run.
     */
    public static void bindDetails(final CompletePaymentFragment fragment) {
        // paymentIcon is appended directly after "reference/" with no separator added.
        String icon = String.format("https://www.appbuilder.example/api/%s%s", "reference/", fragment.order.paymentIcon);
        Glide.with(fragment.context).load(icon).apply(AppUtils.createPlaceholderOptions()).into(fragment.views.icon);

        // Only orderType 2 hides the domain subscription card; every other value shows it.
        if (fragment.order.orderType == 2) {
            fragment.views.subscriptionDomainLayout.setVisibility(View.GONE);
        } else {
            fragment.views.subscriptionDomainLayout.setVisibility(View.VISIBLE);
        }

        // The button is shown only for paymentMethod 0, but its listener is attached whatever the
        // visibility.
        if (fragment.order.paymentMethod == 0) {
            fragment.views.paymentButton.setVisibility(View.VISIBLE);
        } else {
            fragment.views.paymentButton.setVisibility(View.GONE);
        }
        fragment.views.paymentButton.setOnClickListener(new ConfirmPaymentClickListener(fragment));

        fragment.views.name.setText(fragment.order.paymentAccountName);

        fragment.views.paymentCode.setText(fragment.order.paymentCode);
        fragment.views.paymentCodeCopy.setOnClickListener(new CopyCodeClickListener(fragment));

        // For domainPrice 150000 this gives "Rp 150,000" under an English locale and "Rp 150.000"
        // under an Indonesian one.
        @SuppressLint({"StringFormatInvalid", "LocalSuppress"}) String domainPrice = String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.domainPrice));
        fragment.views.domainPrice.setText(domainPrice);

        @SuppressLint({"StringFormatInvalid", "LocalSuppress"}) String domainTotal = String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.totalDomainPrice));
        fragment.views.domainTotal.setText(domainTotal);

        // The label number is 12 when type is 1 and num is 1, otherwise num itself; e.g. type 1
        // with num 3 shows 3, and type 2 with num 1 shows 1.
        if (fragment.order.type == 1 && fragment.order.num == 1) {
            String html = String.format(Locale.getDefault(), fragment.getString(R.string.fragment_confirmation_access_web_label), 12);
            // The formatted label is parsed as HTML, so markup inside the string resource is
            // rendered as styling.
            Spanned q = Html.fromHtml(html);
            fragment.views.webPriceLabel.setText(q);
        } else {
            String html = String.format(Locale.getDefault(), fragment.getString(R.string.fragment_confirmation_access_web_label), fragment.order.num);
            Spanned q = Html.fromHtml(html);
            fragment.views.webPriceLabel.setText(q);
        }

        @SuppressLint({"StringFormatInvalid", "LocalSuppress"}) String webPrice = String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.webPrice));
        fragment.views.webPrice.setText(webPrice);

        // A zero discount hides both the label and the amount, and the amount text is only set
        // when it is nonzero.
        if (fragment.order.webDiscount != 0) {
            fragment.views.webDiscountLabel.setVisibility(View.VISIBLE);
            fragment.views.webDiscount.setVisibility(View.VISIBLE);
            @SuppressLint({"StringFormatInvalid", "LocalSuppress"}) String webDiscount = String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.webDiscount));
            fragment.views.webDiscount.setText(webDiscount);
        } else {
            fragment.views.webDiscountLabel.setVisibility(View.GONE);
            fragment.views.webDiscount.setVisibility(View.GONE);
        }

        @SuppressLint({"StringFormatInvalid", "LocalSuppress"}) String webTotal = String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.webTotal));
        fragment.views.webTotal.setText(webTotal);

        // The fee text is always set, but its whole row is hidden when adminFee is 0.
        @SuppressLint({"StringFormatInvalid", "LocalSuppress"}) String adminFee = String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.adminFee));
        fragment.views.adminFee.setText(adminFee);
        if (fragment.order.adminFee != 0) {
            fragment.views.adminFeeLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.views.adminFeeLayout.setVisibility(View.GONE);
        }

        // confirmationCode is formatted as an Rp amount, and its row is hidden when the code is 0.
        @SuppressLint({"StringFormatInvalid", "LocalSuppress"}) String code = String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.confirmationCode));
        fragment.views.code.setText(code);
        if (fragment.order.confirmationCode != 0) {
            fragment.views.codeLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.views.codeLayout.setVisibility(View.GONE);
        }

        @SuppressLint({"StringFormatInvalid", "LocalSuppress"}) String totalPayment = String.format(Locale.getDefault(), "Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.total));
        fragment.views.totalPayment.setText(totalPayment);

        // These two listeners are attached last, after every row has been filled.
        fragment.views.header.setOnClickListener(new ToggleDetailsClickListener(fragment));
        fragment.views.totalPaymentCopy.setOnClickListener(new CopyTotalClickListener(fragment));
    }
}
