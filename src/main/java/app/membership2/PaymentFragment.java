/*
 * Fills the membership payment screen from an order object: total due, account number and name, a
 * warning built from the reject day and date, package name and month count, plus copy and confirm
 * buttons. onCreateView takes the order from the host activity when it is a
 * MembershipDetailActivity. It then writes it into a PaymentViews holder built from the inflated
 * layout and the activity's toolbar. firstLoad is cleared when filling and reset in onDestroyView
 * and onDestroy, so each newly created view is filled once. Without an order, only the title and
 * the confirm listener are set.
 */
package app.membership2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipDetailActivity;

import app.model.RejectedOrder;
import app.util.AlertDialogs;
import app.util.StringUtils;
import app.util.UrlBuilder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class PaymentFragment extends Fragment {
    public PaymentViews views;
    /**
     * Views are populated on the first onCreateView after this is true. onDestroyView and
     * onDestroy set it back to true.
     */
    public Boolean firstLoad = true;
    /**
     * Kept as a field across view recreation and assigned only when the host is a
     * MembershipDetailActivity.
     */
    public RejectedOrder membership;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_membership_payment, container, false);
        views = new PaymentViews(v, getActivity());
        v.setTag(views);
        Intent i = getActivity().getIntent();
        i.getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id");
        views.toolbarTitle.setText(getString(R.string.membership_payment_title));
        // Attached on every view creation, even when no order is available.
        views.confirmButton.setOnClickListener(new PaymentConfirmClickListener(this));
        if (firstLoad) {
            firstLoad = false;
            if (getActivity() instanceof MembershipDetailActivity) {
                membership = ((MembershipDetailActivity) getActivity()).paymentDetail;
            }
            if (membership != null) {
                // This locale-grouped total is replaced further down by the spanned text built
                // from the manual grouping.
                views.totalPaymentText.setText(String.format(
                        Locale.getDefault(),
                        "%s %s",
                        membership.currency,
                        NumberFormat.getNumberInstance(Locale.getDefault()).format(membership.totalPrice)
                ));
                views.accountNumberText.setText(membership.bcaAccountNumber);
                views.accountNameText.setText(membership.bcaAccountName);
                // The warning resource is a format string taking the reject day, then the reject
                // date.
                views.warningText.setText(String.format(
                        Locale.getDefault(),
                        getString(R.string.membership_payment_warning),
                        membership.rejectDay,
                        membership.rejectDate
                ));
                int totalPrice = membership.totalPrice;
                String currency = membership.currency;

                String rupiah = "";
                // Worked example: 1234567 becomes "1234567". The loop cuts from the right, giving
                // split = ["567", "234", "1"], lowest group first; the leading group may have
                // fewer than three digits.
                String numberString = totalPrice + "";
                int remain = numberString.length();
                ArrayList<String> split = new ArrayList<>();
                // split the string into chunks of 3 digits each
                while (remain > 0) {
                    int index = remain - 3;
                    if (index >= 0) {
                        split.add(numberString.substring(index, remain));
                        remain = index;
                    } else {
                        split.add(numberString.substring(0, remain));
                        remain = 0;
                    }
                }
                // append the groups of digits using the "." separator
                for (int j = split.size()-1; j >= 0; j--) {

                    // Walking split from its end emits the most significant group first. Index 0,
                    // the lowest group, is appended directly, and every other group goes through
                    // appendGroup with ".".
                    if (j == 0) {
                        rupiah = UrlBuilder.createBuilder(rupiah)
                                .append(split.get(j)).toString();
                    }
                    else {
                        rupiah = AlertDialogs.appendGroup(UrlBuilder.createBuilder(rupiah),split.get(j),".");
                    }
                }

                String price = StringUtils.join(currency, " ", rupiah);
                SpannableString spanString = new SpannableString(price);
                ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.RED);
                // The red span covers the last 5 characters when confirmationCode prints with more
                // than 3 digits, else the last 3. For example, a 12-character price with a
                // four-digit code is red from index 7 to 12. A price shorter than the span makes
                // setSpan throw.
                int number =  String.valueOf(membership.confirmationCode).length() > 3 ? 5 : 3;
                spanString.setSpan(fcsRed, price.length()-(number), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                views.totalPaymentText.setText(spanString);


                // level is compared with string resources; a value matching none leaves the
                // package name text as inflated.
                if (membership.level.equals(getString(R.string.membership_payment_bronze_level))) {
                    views.packageNameText.setText(getString(R.string.membership_payment_bronze));
                } else if (membership.level.equals(getString(R.string.membership_payment_silver_level))) {
                    views.packageNameText.setText(getString(R.string.membership_payment_silver));
                } else if (membership.level.equals(getString(R.string.membership_payment_gold_level))) {
                    views.packageNameText.setText(getString(R.string.membership_payment_gold));
                } else if (membership.level.equals(getString(R.string.membership_payment_platinum_level))) {
                    views.packageNameText.setText(getString(R.string.membership_payment_platinum));
                }

                // Only type 0 writes the month count; other types keep the layout's text.
                if (membership.type == 0) {
                    views.packageQtyText.setText(membership.num + " " + getString(R.string.membership_payment_month));
                }
                views.copyTotalButton.setOnClickListener(new CopyTotalPriceListener(this));
                views.copyAccountButton.setOnClickListener(new CopyAccountNumberListener(this));
            }
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view recreated from the back stack must be populated again.
        firstLoad = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstLoad = true;
    }

    /**
     * Every lookup runs once, in the constructor; an id absent from the layout leaves its field
     * null.
     */
    public static class PaymentViews {
        public final TextView toolbarTitle;
        public final TextView totalPaymentText;
        public final TextView warningText;
        public final TextView packageNameText;
        public final TextView packageQtyText;
        public final TextView accountNumberText;
        public final TextView accountNameText;
        public final Button confirmButton;
        public final Button copyAccountButton;
        public final Button copyTotalButton;

        public PaymentViews(View v, Activity a) {
            // The toolbar title lives in the activity's layout, so it is looked up through the
            // Activity, not the fragment view.
            toolbarTitle = a.findViewById(R.id.toolbar_title);
            totalPaymentText = v.findViewById(R.id.membership_total_payment);
            TextView informationText = v.findViewById(R.id.membership_payment_information);
            warningText = v.findViewById(R.id.membership_payment_warning);
            packageNameText = v.findViewById(R.id.membership_payment_package_name);
            packageQtyText = v.findViewById(R.id.membership_payment_package_qty);
            accountNumberText = v.findViewById(R.id.membership_payment_method_bca_account_number);
            accountNameText = v.findViewById(R.id.membership_payment_method_bca_account_name);
            confirmButton = v.findViewById(R.id.membership_payment_button_confirm);
            copyAccountButton = v.findViewById(R.id.membership_payment_copy_account_number);
            copyTotalButton = v.findViewById(R.id.membership_payment_copy_total_payment);
        }
    }
}
