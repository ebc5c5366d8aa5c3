/*
 * Shows the payment instructions for a web order: bank account details, the total with dot-grouped
 * thousands and its last five characters in red, a deadline warning and the domain, plus buttons
 * to confirm or to copy the total or the account number. The order comes from the hosting
 * activity's itemHolder when that activity is a MyAppWebDetailActivity. Binding runs inside
 * onCreateView only while needsBind is true, and onDestroyView sets it back so each new view is
 * bound again.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.model.OrderRejection;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppWebDetailActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyAppWebPaymentFragment extends Fragment {
    public View rootView;
    public ViewHolder views;
    public OrderRejection web;
    public String webId;
    /**
     * Cleared after the first bind; only onDestroyView sets it back.
     */
    public Boolean needsBind = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_app_web_payment, container, false);
        views = new ViewHolder(rootView, getActivity());
        rootView.setTag(views);

        // Read from the launching intent each time the view is created.
        webId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_web_id");
        getContext().getSharedPreferences("jugglejack", Context.MODE_PRIVATE).edit();

        views.toolbarTitle.setText(getString(R.string.my_app_web_payment_title));
        views.confirmButton.setOnClickListener(new WebPaymentConfirmClickListener(this));

        if (needsBind) {
            needsBind = false;
            // prepare data
            if (getActivity() instanceof MyAppWebDetailActivity) {
                web = ((MyAppWebDetailActivity) getActivity()).itemHolder;
            }

            views.accountNumberText.setText(web.bcaAccountNumber);
            views.accountNameText.setText(web.bcaAccountName);

            // Locale-aware grouping: currency X and total 1500000 under a locale that groups with
            // commas give "X 1,500,000". The span set further down replaces this text.
            String total = String.format(Locale.getDefault(),"%s %s", web.currency, NumberFormat.getNumberInstance(Locale.getDefault()).format(web.totalPrice));
            views.totalPaymentText.setText(total);
            // The warning resource must hold format placeholders that take the reject day and the
            // reject date, in that order.
            String warning = String.format(Locale.getDefault(), getString(R.string.membership_payment_warning), web.rejectDay, web.rejectDate);
            views.warningText.setText(warning);

            // Kelompokkan angka per tiga digit dengan pemisah titik.
            int totalPrice = web.totalPrice;
            String currency = web.currency;
            // Splits the decimal digits into groups of three from the right. For 1234567 the loop
            // collects "567", then "234", then the short head "1", and the reverse walk joins them
            // as "1.234.567".
            String qty = "" + totalPrice;
            String temp = "";
            // Totals of three digits or fewer skip the grouping and are shown as they are, e.g.
            // 750 stays "750".
            if (qty.length() > 3) {
                int a = qty.length();
                List qtyList = new ArrayList<>();
                int b = a;
                while (b > 0) {
                    if (b-3 < 0) {
                        qtyList.add(qty.substring(0, b));
                        b = 0;
                    } else {
                        qtyList.add(qty.substring(b-3, b));
                        b = b-3;
                    }
                }
                for (int i=qtyList.size()-1; i>=0; i--) {
                    // Index 0 holds the last three digits, so it is the only group added without a
                    // trailing dot.
                    if (i == 0) temp += qtyList.get(i);
                    else temp = temp + qtyList.get(i) + ".";
                }
                qty = temp;
            }

            // Example: currency X with total 1234567 gives "X. 1.234.567".
            String totalPayText = currency + ". " + qty;
            SpannableString spantext = new SpannableString(totalPayText);
            ForegroundColorSpan txtcolor = new ForegroundColorSpan(Color.RED);
            String stringCode = String.valueOf(web.confirmationCode);
            // Colours the last five characters red, e.g. "4.567" of "X. 1.234.567". A text shorter
            // than five characters would give a negative start, and setSpan would throw.
            spantext.setSpan(txtcolor, totalPayText.length() - 5, totalPayText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            views.packageNameText.setText(getString(R.string.my_app_setting_web));
            views.packageQtyText.setText(web.domainName + "." + web.domainSuffix);
            // Replaces the plain total set earlier, so the red-spanned version is what stays on
            // screen.
            views.totalPaymentText.setText(spantext);

            views.copyTotalButton.setOnClickListener(new ReferralCopyClickListener(this));
            views.copyAccountButton.setOnClickListener(new CopyReferralLinkListener(this));
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flag makes the next onCreateView on this fragment bind the order data into
        // the newly inflated views.
        needsBind = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Looks up the fragment's views once per inflation. The toolbar title lives in the activity's
     * layout, so it is found through the activity, while every other view is found in the inflated
     * fragment view.
     */
    public static class ViewHolder {
        public final TextView toolbarTitle;
        public final TextView totalPaymentText, warningText;
        public final TextView packageNameText, packageQtyText;
        public final TextView accountNumberText, accountNameText;
        public final Button confirmButton, copyTotalButton, copyAccountButton;

        public ViewHolder(View v, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            totalPaymentText = v.findViewById(R.id.myapp_web_payment_total_payment);
            TextView informationText = v.findViewById(R.id.myapp_web_payment_information);
            warningText = v.findViewById(R.id.myapp_web_payment_warning);
            packageNameText = v.findViewById(R.id.myapp_web_payment_package_name);
            packageQtyText = v.findViewById(R.id.myapp_web_payment_package_qty);
            accountNumberText = v.findViewById(R.id.myapp_web_payment_method_bca_account_number);
            accountNameText = v.findViewById(R.id.myapp_web_payment_method_bca_account_name);
            confirmButton = v.findViewById(R.id.myapp_web_payment_button_confirm);
            copyAccountButton = v.findViewById(R.id.myapp_web_payment_copy_account_number);
            copyTotalButton = v.findViewById(R.id.myapp_web_payment_copy_total_payment);
        }
    }
}
