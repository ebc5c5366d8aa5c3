/*
 * Shows the payment breakdown of one order. On first creation, onCreateView reads the order id
 * from the intent and POSTs a payment-detail request, whose reply
 * OrderPaymentDetailResponseListener handles. bindPaymentTotals then fills the views from the
 * order field. The request field ties the lifecycle together: onStop cancels it, and onStart
 * resends it if it was cancelled before a reply came. needsLoad limits the load to once per
 * instance until onDestroy sets it again.
 */
package app.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

// used to control the payment information displayed to the user.
public class PaymentDetailFragment extends Fragment
{

    public static final String TAG = PaymentDetailFragment.class.getSimpleName();

    // session, selected order and load state
    public AppPrefs session;
    /**
     * Read from the intent in onCreateView; PaymentDetailRequest sends it as unique_id.
     */
    public String orderId;
    /**
     * Kept across view recreation, so onCreateView can bind it again without a new request.
     */
    public Order order;
    /**
     * True until a load has started; onDestroy sets it back to true.
     */
    public Boolean needsLoad;

    // holder of the fragment views
    public ViewHolder views;

    // root view of the fragment.
    public View rootView;

    // request sent to the server.
    public StringRequest request;

    // Holds the views of the payment detail layout.
    public static class ViewHolder
    {

        public final TextView toolbarTitle;

        public final TextView totalItemLabel;
        public final TextView totalItem;
        public final TextView totalItemCurrency;
        public final TextView freightChargeLabel;
        public final TextView freightCharge;
        public final TextView freightChargeCurrency;
        public final TextView confirmationCodeLabel;
        public final TextView confirmationCode;
        public final TextView confirmationCodeCurrency;
        public final TextView totalPrice;
        public final TextView totalPriceCurrency;

        // Looks up the views shown by the fragment.
        public ViewHolder(View view, Activity activity)
        {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);

            this.totalItemLabel = view.findViewById(R.id.total_item_label);
            this.totalItem = view.findViewById(R.id.total_item);
            this.totalItemCurrency = view.findViewById(R.id.total_item_currency);
            this.freightChargeLabel = view.findViewById(R.id.freight_charge_label);
            this.freightCharge = view.findViewById(R.id.freight_charge);
            this.freightChargeCurrency = view.findViewById(R.id.freight_charge_currency);
            this.confirmationCodeLabel = view.findViewById(R.id.confirmation_code_label);
            this.confirmationCode = view.findViewById(R.id.confirmation_code);
            this.confirmationCodeCurrency = view.findViewById(R.id.confirmation_code_currency);
            TextView totalPriceLabel = view.findViewById(R.id.total_price_label);
            this.totalPrice = view.findViewById(R.id.total_price);
            this.totalPriceCurrency = view.findViewById(R.id.total_price_currency);
        }

    }

    public PaymentDetailFragment()
    {
        // Fragments are recreated through this no-argument constructor; the instance starts with a
        // load pending.
        super();

        this.needsLoad = true;
    }


  // This function used to bind the payment totals to the user.
    public static void bindPaymentTotals(PaymentDetailFragment fragment)
    {
        // Each of the three optional amounts shows only when it is above zero; at zero or below,
        // its label, amount and currency are all hidden.
        if (fragment.order.totalItem > 0)
        {
            fragment.views.totalItemLabel.setVisibility(View.VISIBLE);
            fragment.views.totalItemCurrency.setVisibility(View.VISIBLE);
            fragment.views.totalItem.setVisibility(View.VISIBLE);
            // The number is grouped by the default locale: 25000 shows as "25,000" under an
            // English locale and "25.000" under an Indonesian one.
            fragment.views.totalItem.setText(String.format(NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.totalItem)));
            fragment.views.totalItemCurrency.setText(fragment.order.currency);
        }
        else
        {
            fragment.views.totalItemLabel.setVisibility(View.GONE);
            fragment.views.totalItemCurrency.setVisibility(View.GONE);
            fragment.views.totalItem.setVisibility(View.GONE);
        }

        if (fragment.order.freightCharge > 0)
        {
            fragment.views.freightChargeLabel.setVisibility(View.VISIBLE);
            fragment.views.freightChargeCurrency.setVisibility(View.VISIBLE);
            fragment.views.freightCharge.setVisibility(View.VISIBLE);
            fragment.views.freightCharge.setText(String.format(NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.freightCharge)));
            fragment.views.freightChargeCurrency.setText(fragment.order.currency);
        }
        else
        {
            fragment.views.freightChargeLabel.setVisibility(View.GONE);
            fragment.views.freightChargeCurrency.setVisibility(View.GONE);
            fragment.views.freightCharge.setVisibility(View.GONE);
        }

        if (fragment.order.confirmationCode > 0)
        {
            fragment.views.confirmationCodeLabel.setVisibility(View.VISIBLE);
            fragment.views.confirmationCodeCurrency.setVisibility(View.VISIBLE);
            fragment.views.confirmationCode.setVisibility(View.VISIBLE);
            fragment.views.confirmationCode.setText(String.format(NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.confirmationCode)));
            fragment.views.confirmationCodeCurrency.setText(fragment.order.currency);
        }
        else
        {
            fragment.views.confirmationCodeLabel.setVisibility(View.GONE);
            fragment.views.confirmationCodeCurrency.setVisibility(View.GONE);
            fragment.views.confirmationCode.setVisibility(View.GONE);
        }

        // The total has no zero check, so it always shows, even when it is 0.
        fragment.views.totalPrice.setText(String.format(NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.order.totalPrice)));
        fragment.views.totalPriceCurrency.setText(fragment.order.currency);
    }

      @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_order_detail_payment, container, false);
        this.views = new ViewHolder(rootView, getActivity());
        rootView.setTag(views);
        // The order id comes from the hosting activity's intent, under the key the order screens
        // share.
        orderId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");

        session = new AppPrefs(getContext());
        this.views.toolbarTitle.setText(getString(R.string.order_detail_payment_title));

        // When the view is recreated after a finished load, the cached order is bound at once
        // instead of being requested again.
        if (!needsLoad && order != null)
        {
            bindPaymentTotals(this);
        }
        if (needsLoad)
        {
            // needsLoad is cleared before the network and login checks, so a failed check is not
            // retried until onDestroy sets it back.
            needsLoad = false;
            if (AppUtils.isNetworkConnected(getActivity()))
            {
                if (session.isLoggedIn())
                {
                    loadPayment();
                }
                else
                {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return rootView;
    }

  // Called when the fragment is destroyed; the data is loaded again next time.
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        this.needsLoad = true;
    }

  @Override
    public void onStart()
    {
        super.onStart();

        // Resends only a request that onStop cancelled before its reply arrived. A delivered
        // request, or no request at all, is left alone. Example: leaving mid-load cancels the
        // request, and coming back calls loadPayment again.
        if (request != null && request.isCanceled() && !request.hasHadResponseDelivered())
        {
            loadPayment();
        }
    }

    void loadPayment()
    {
        String url = "https://app.example/api/v3/order/view_detail_payment.php";
        // The new request replaces the field, so onStop and onStart always act on the latest one.
        request = new PaymentDetailRequest
                (
                        PaymentDetailFragment.this,
                        Request.Method.POST,
                        url,
                        new OrderPaymentDetailResponseListener(this),
                        new PaymentDetailErrorListener(this)
                );
        AppController.getInstance().addRequest(request, "view_order_detail_payment");
    }

  @Override
    public void onStop()
    {
        // Volley does not deliver a response for a cancelled request, so nothing is bound into a
        // stopped fragment. A request cancelled before its response arrived is sent again in
        // onStart.
        if (request != null)
            request.cancel();

        // The request is cancelled before super.onStop runs.
        super.onStop();
    }

}
