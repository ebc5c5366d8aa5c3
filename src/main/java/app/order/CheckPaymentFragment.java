/*
 * Shows the payment instructions for one order. onCreateView reads the order id from the
 * activity's intent and wires the confirm and detail buttons. On a first load it posts a
 * check-payment request whose listeners receive this fragment. bindOrder then writes the total,
 * the payment method text and note, and the warning into the cached views. The request is kept in
 * a field so onStop can cancel it, and firstLoad together with order decides whether a recreated
 * view fetches again or just rebinds.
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.Order;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.util2.WidgetWebViewHelper;

import java.text.NumberFormat;
import java.util.Locale;

public class CheckPaymentFragment extends Fragment {
    public static final String TAG = CheckPaymentFragment.class.getSimpleName();

    /**
     * Read from the hosting activity's intent each time the view is created; it is null if the
     * extra is absent.
     */
    public String orderId;
    /**
     * Null until a reply has been applied; bindOrder reads it with no null check, so it must be
     * set before bindOrder runs.
     */
    public Order order;
    public AppPrefs session;
    /**
     * The most recent check-payment request; kept so onStop can cancel it, and handed to the
     * widget helper in bindOrder.
     */
    public StringRequest request;

    public CheckPaymentFragment.PaymentCheckViews views;
    public View rootView;

    public Boolean firstLoad = true;

    /**
     * Holds the views looked up once per inflated layout, so bindOrder and the listeners reach
     * them without repeated lookups; toolbarTitle comes from the activity's layout, the rest from
     * the fragment's own root view.
     */
    public static class PaymentCheckViews {
        public final TextView toolbarTitle, totalPaymentText, informationText, warningText, bcaAccountText, paymentMethodText;
        public final ImageButton copyButton;
        public final Button detailButton, confirmButton;
        public final RelativeLayout jjLayout;
        public final WebView sellerTextView;

        public PaymentCheckViews(View parentView, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            totalPaymentText = parentView.findViewById(R.id.total_payment);
            informationText = parentView.findViewById(R.id.information);
            warningText = parentView.findViewById(R.id.warning);
            bcaAccountText = parentView.findViewById(R.id.payment_method_bca_account);
            detailButton = parentView.findViewById(R.id.view_detail);
            confirmButton = parentView.findViewById(R.id.button_confirm);

            paymentMethodText = parentView.findViewById(R.id.payment_method_value);
            jjLayout = parentView.findViewById(R.id.payment_jj_layout);
            sellerTextView = parentView.findViewById(R.id.payment_seller_text);

            copyButton = parentView.findViewById(R.id.referral_copy);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_check_payment, container, false);
        views = new CheckPaymentFragment.PaymentCheckViews(rootView, getActivity());
        // The holder is also stored as the root view's tag, so code that has only the view can get
        // the holder back.
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        orderId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");
        session = new AppPrefs(getContext());

        views.toolbarTitle.setText(getString(R.string.cart_order_check_payment_title));
        views.confirmButton.setOnClickListener(new CheckPaymentConfirmClickListener(this));
        views.detailButton.setOnClickListener(new CheckPaymentOrderDetailListener(this));

        // firstLoad stops a recreated view of the same instance from sending the request again
        // once the order has loaded; the loaded order is bound to the new views instead.
        // onDestroy sets it back to true.
        if(firstLoad || order == null) {
            firstLoad = false;

            // Each failed check only shows a toast and sends nothing, so order stays null and the
            // next onCreateView tries again through the order == null test.
            if (AppUtils.isNetworkConnected(getActivity())) {
                if(session.isLoggedIn()) {
                    request = new CheckPaymentRequest(this, Request.Method.POST, "https://www.app-backend.example/api/v3/order/view_check_payment.php", new CheckPaymentResponseListener(this), new CheckPaymentErrorListener(this));
                    AppController.getInstance().addRequest(request, "view_check_payment");
                } else { Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show(); }
            } else { Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show(); }
        } else {
            // Rebinds the order this instance already holds to the freshly inflated views, with no
            // network call.
            bindOrder(this);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstLoad = true;
    }

    @Override
    public void onStop() {
        // Cancelling on stop means Volley will not deliver a late reply to listeners that touch
        // this fragment's views.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    /**
     * Fills the views from fragment.order, so order and views must both be set. paymentType 1 and
     * 2 show a note in the WebView and hide jjLayout and the information text; any other value, 0
     * included, shows jjLayout with the account and information text instead. The warning line is
     * written for every type.
     */
    public static void bindOrder(CheckPaymentFragment fragment) {
        // Amount uses the device locale's grouping; for example currency "IDR" and totalPrice
        // 150000 give "IDR 150,000" in an English locale and "IDR 150.000" in a German one.
        String ft = String.format(Locale.getDefault(), "%s %s", fragment.order.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.totalPrice));
        fragment.views.totalPaymentText.setText(ft);

        fragment.views.copyButton.setOnClickListener(new CopyTotalPriceClickListener(fragment));

        if (fragment.order.paymentType == 1) {
            fragment.views.paymentMethodText.setText(fragment.getString(R.string.order_detail_payment_seller));
            fragment.views.sellerTextView.setVisibility(View.VISIBLE);
            fragment.views.jjLayout.setVisibility(View.GONE);
            fragment.views.informationText.setVisibility(View.GONE);

            // Only the type 1 branch configures the WebView here; the type 2 branch shows its
            // template without this call.
            WidgetWebViewHelper.configureWebView(fragment.getContext(), fragment.views.sellerTextView);
            // A note lacking either '<' or '>' is treated as plain text and its newlines become
            // line breaks, e.g. "Pay\nnow" becomes "Pay<br />now"; a note containing both
            // characters is passed on as HTML unchanged.
            if(!fragment.order.paymentSellerNote.contains("<") || !fragment.order.paymentSellerNote.contains(">")) {
                fragment.order.paymentSellerNote = fragment.order.paymentSellerNote.replaceAll("\n", "<br />");
            }
            // The rewritten note is stored back on the order, so later rebinds see the converted
            // text.
            WidgetWebViewHelper.showWidgetTemplate(fragment.order.supplierViewUid, fragment.getContext(), fragment.session, fragment.request, fragment.order.paymentSellerNote, fragment.views.sellerTextView, fragment.order.uniqueId);
            fragment.views.sellerTextView.setWebViewClient(new ExternalLinkWebViewClient(fragment));

        } else if (fragment.order.paymentType == 2) {
            fragment.views.paymentMethodText.setText(fragment.getString(R.string.order_detail_payment_direct));
            fragment.views.sellerTextView.setVisibility(View.VISIBLE);
            fragment.views.jjLayout.setVisibility(View.GONE);
            fragment.views.informationText.setVisibility(View.GONE);

            // Type 2 shows a fixed string resource instead of the order's own seller note.
            String directNote = fragment.getString(R.string.order_detail_payment_direct_note);
            WidgetWebViewHelper.showWidgetTemplate(fragment.order.supplierViewUid, fragment.getContext(), fragment.session, fragment.request, directNote, fragment.views.sellerTextView, fragment.order.uniqueId);
            fragment.views.sellerTextView.setWebViewClient(new ExternalLinkWebViewClient(fragment));

        } else {
            fragment.views.paymentMethodText.setText(fragment.getString(R.string.order_detail_payment_jj));
            fragment.views.sellerTextView.setVisibility(View.GONE);
            fragment.views.jjLayout.setVisibility(View.VISIBLE);
            fragment.views.informationText.setVisibility(View.VISIBLE);

            // The account format string takes the account number first, then the account name.
            fragment.views.bcaAccountText.setText(String.format(Locale.getDefault(), fragment.getString(R.string.checkout_bank_account), fragment.order.bcaAccountNumber, fragment.order.bcaAccountName));
            fragment.views.informationText.setText(String.format(Locale.getDefault(), fragment.getString(R.string.checkout_information)));
        }

        // The warning format takes rejectDay first, then rejectDate.
        String warnStr = String.format(Locale.getDefault(), fragment.getString(R.string.checkout_warning), fragment.order.rejectDay, fragment.order.rejectDate);
        fragment.views.warningText.setText(warnStr);
    }
}
