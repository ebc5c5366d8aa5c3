/*
 * Shows the payment instructions after checkout: the amount to pay, a confirmation code, the bank
 * account to transfer to and the deadline before rejection. The order data comes from the host
 * CheckoutAct, and the order id comes from the activity's intent. Both buttons pass that id on to
 * the order screens.
 */
package app.cart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.cart.CheckoutAct;

import app.model.Order;

import java.text.NumberFormat;
import java.util.Locale;

public class CheckoutFragment extends Fragment {

    public CheckoutViews views;

    /**
     * Filled from CheckoutAct.checkoutModel on the first view only. The texts in onCreateView read
     * it on every view, so the host must be a CheckoutAct when the first view is built.
     */
    public Order checkoutData;

    /**
     * checkoutData is taken only on the first onCreateView of this instance, and onDestroy sets the
     * flag back; every new view gets its texts from it.
     */
    public Boolean firstLoad = true;

    /**
     * Read from the host intent on every onCreateView and handed to both button listeners when
     * they are clicked.
     */
    public String orderId;
    public View rootView;

    public CheckoutFragment() {
    }

    public static class CheckoutViews {

        /* activity views */

        public final TextView toolbarTitle;

        /* fragment views */

        public final TextView totalPayment;
        public final TextView information;
        public final TextView warning;
        public final TextView bankAccount;

        public final Button viewDetailButton;
        public final Button confirmButton;

        public CheckoutViews(View rootView, Activity activity) {

            /* activity views */

            toolbarTitle = (TextView) activity.findViewById(R.id.toolbar_title);

            /* fragment views */
            totalPayment = (TextView) rootView.findViewById(R.id.total_payment);
            information = (TextView) rootView.findViewById(R.id.information);
            warning = (TextView) rootView.findViewById(R.id.warning);

            bankAccount = (TextView) rootView.findViewById(R.id.payment_method_bca_account);

            viewDetailButton = (Button) rootView.findViewById(R.id.view_detail);
            confirmButton = (Button) rootView.findViewById(R.id.button_confirm);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_checkout, container, false);

        views = new CheckoutViews(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        orderId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");

        SharedPreferences prefs = getContext().getSharedPreferences(
                "jugglejack", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();

        views.toolbarTitle.setText(getString(R.string.cart_checkout_title));

        // Both listeners read orderId at click time, so they see the value from the latest
        // onCreateView.
        views.confirmButton.setOnClickListener(new PaymentConfirmClickListener(this));
        views.viewDetailButton.setOnClickListener(new OrderDetailClickListener(this));

        if (firstLoad) {
            firstLoad = false;

            if (getActivity() instanceof CheckoutAct) {
                checkoutData = ((CheckoutAct) getActivity()).checkoutModel;
            }
        }

        // The amount is the currency followed by totalPrice grouped for the device locale, for
        // example "C 1,250,000".
        views.totalPayment.setText(String.format(Locale.getDefault(), "%s %s",
                checkoutData.currency,
                NumberFormat.getNumberInstance(Locale.getDefault()).format(checkoutData.totalPrice)
        ));

        // The information, bank account and warning strings are format resources: they take the
        // confirmation code, the account number and name, and the reject day and date, in that
        // order.
        views.information.setText(String.format(Locale.getDefault(), getString(R.string.checkout_information), checkoutData.confirmationCode));

        views.bankAccount.setText(String.format(Locale.getDefault(), getString(R.string.checkout_bank_account), checkoutData.bcaAccountNumber, checkoutData.bcaAccountName));

        views.warning.setText(String.format(Locale.getDefault(), getString(R.string.checkout_warning), checkoutData.rejectDay, checkoutData.rejectDate));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        firstLoad = true;
    }

    @Override
    public void onStop() {

        super.onStop();
    }

}
