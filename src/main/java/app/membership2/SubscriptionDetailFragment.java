/*
 * Shows the checkout summary for one membership package, using the package type, subscription type
 * and price strings from the host activity's intent extras. onCreateView sets the package name and
 * confirmation texts for package types 1 to 4. It also switches between the month layout and the
 * year and discount views, and writes amount, discount and total as "Rp" plus a locale-grouped
 * number. The quantity and submit buttons get listeners that are handed this fragment.
 * showConfirmDialog builds the yes/no confirmation, and formatPrice gives the same price format.
 * onStop cancels whatever request the request field holds.
 */
package app.membership2;

import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import app.session.AppPrefs;

import java.text.NumberFormat;
import java.util.Locale;

public class SubscriptionDetailFragment extends Fragment {
    public static final String TAG = SubscriptionDetailFragment.class.getSimpleName();
    public DetailViews views;
    /**
     * Set in onAttach and used by AppPrefs and the confirmation dialog, so both need the fragment
     * attached first.
     */
    public Context context;
    /**
     * Both default to 0 when the extra is missing. packageType 1 to 4 picks bronze, silver, gold
     * or platinum texts; subscriptionType 0 shows the month layout, and any other value shows the
     * yearly views.
     */
    public int packageType;
    public int subscriptionType;
    /**
     * Both must be decimal integer strings: Integer.parseInt throws NumberFormatException on a
     * missing or non-numeric extra. monthPriceText is parsed only when subscriptionType is
     * non-zero.
     */
    public String priceText;
    public String monthPriceText;
    /**
     * These stay null when packageType is outside 1 to 4, since no branch assigns them.
     */
    public String confirmTitle;
    public String confirmMessage;
    /**
     * Nothing in this class assigns it; onStop cancels it only when non-null.
     */
    public StringRequest request;
    public AppPrefs pricingHelper;

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        this.context = ctx;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // inflate layout
        View v = inflater.inflate(R.layout.fragment_subscription_detail, container, false);
        views = new DetailViews(v, getActivity());
        v.setTag(views);

        Intent intent = getActivity().getIntent();
        packageType     = intent.getIntExtra("package_type", 0);
        subscriptionType= intent.getIntExtra("subscription_type", 0);
        priceText       = intent.getStringExtra("subscription_price");
        monthPriceText  = intent.getStringExtra("subscription_price_month");

        views.toolbarTitle.setText(getString(R.string.subscription_detail_toolbar_title));
        pricingHelper = new AppPrefs(context);

        // set package name and confirmation text
        for (int plan = 0; plan < 4; plan++) {
            if      (packageType == 1) {
                views.packageName.setText(getString(R.string.membership_pricing_bronze_title));
                confirmTitle   = getString(R.string.membership_pricing_bronze_confirmation_title);
                confirmMessage = getString(R.string.membership_pricing_bronze_confirmation_message);
            }
            else if (packageType == 2) {
                views.packageName.setText(getString(R.string.membership_pricing_silver_title));
                confirmTitle   = getString(R.string.membership_pricing_silver_confirmation_title);
                confirmMessage = getString(R.string.membership_pricing_silver_confirmation_message);
            }
            else if (packageType == 3) {
                views.packageName.setText(getString(R.string.membership_pricing_gold_title));
                confirmTitle   = getString(R.string.membership_pricing_gold_confirmation_title);
                confirmMessage = getString(R.string.membership_pricing_gold_confirmation_message);
            }
            else if (packageType == 4) {
                views.packageName.setText(getString(R.string.membership_pricing_platinum_title));
                confirmTitle   = getString(R.string.membership_pricing_platinum_confirmation_title);
                confirmMessage = getString(R.string.membership_pricing_platinum_confirmation_message);
            }
        }

        // show month layout for one-off, year layout for subscription
        if (subscriptionType != 0) {
            views.monthLayout.setVisibility(View.GONE);

            views.yearText.setVisibility(View.VISIBLE);
            views.discountText.setVisibility(View.VISIBLE);
            views.discountLabel.setVisibility(View.VISIBLE);

        } else {
            views.monthLayout.setVisibility(View.VISIBLE);
            views.discountText.setVisibility(View.GONE);
            views.discountLabel.setVisibility(View.GONE);
            views.yearText.setVisibility(View.GONE);
        }

        // calculate amounts
        if (subscriptionType != 0) {
            // Yearly case: monthPriceText "50000" and priceText "500000" give monthAmount 600000,
            // discountAmount 100000 and total 600000 - 100000 = 500000. The total therefore always
            // equals the parsed yearly price. A monthly price above 178956970 overflows int when
            // multiplied by 12.
            int monthAmount    = Integer.parseInt(monthPriceText) * 12;
            int discountAmount = monthAmount - Integer.parseInt(priceText);

            // NumberFormat takes its grouping separator from the device locale, so 600000 prints
            // as 600,000 under English (US).
            views.amountText.setText(
                    String.format(Locale.getDefault(), "Rp %s",
                            NumberFormat.getNumberInstance(Locale.getDefault()).format(monthAmount))
            );

            // If the yearly price exceeds twelve monthly prices, the discount is negative and is
            // printed after the literal minus sign.
            views.discountText.setText(
                    String.format(Locale.getDefault(), "-Rp %s",
                            NumberFormat.getNumberInstance(Locale.getDefault()).format(discountAmount))
            );

            views.totalText.setText(
                    String.format(Locale.getDefault(), "Rp %s",
                            NumberFormat.getNumberInstance(Locale.getDefault())
                                    .format(monthAmount - discountAmount))
            );

        } else {
            // Monthly case: the parsed priceText is both amount and total, while the discount
            // views stay hidden.
            views.amountText.setText(
                    String.format(Locale.getDefault(), "Rp %s",
                            NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(priceText)))
            );

            views.totalText.setText(
                    String.format(Locale.getDefault(), "Rp %s",
                            NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(priceText)))
            );
        }

        views.minusButton.setOnClickListener(new DecreaseQuantityListener(this));
        views.plusButton.setOnClickListener(new IncreaseQuantityListener(this));
        views.submitButton.setOnClickListener(new PayClickListener(this));

        return v;
    }

    @Override
    public void onStop() {
        // Volley delivers no callback for a cancelled request, so a late response never reaches
        // its listener once the fragment stops.
        if (request != null) request.cancel();
        super.onStop();
    }

    /**
     * Same format as onCreateView, e.g. 1500000 gives "Rp 1,500,000" under English (US).
     */
    public static String formatPrice(SubscriptionDetailFragment frag, int price) {
        return String.format(Locale.getDefault(), "Rp %s",
                NumberFormat.getNumberInstance(Locale.getDefault()).format(price));
    }

    /**
     * frag must be attached: the builder uses frag.context from onAttach, and the button labels
     * come from frag.getString. Yes passes type, quantity and month to
     * MembershipOrderDialogListener, and no gets DismissDialogListener.
     */
    public static void showConfirmDialog(SubscriptionDetailFragment frag,
                                         String title,
                                         int type,
                                         int quantity,
                                         int month,
                                         String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(frag.context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(
                frag.getString(R.string.membership_pricing_dialog_yes),
                new MembershipOrderDialogListener(frag, type, quantity, month)
        );
        builder.setNegativeButton(
                frag.getString(R.string.membership_pricing_dialog_no),
                new DismissDialogListener(frag)
        );
        builder.create().show();
    }

    /**
     * The toolbar title comes from the activity's layout and the rest from the inflated root; an
     * id missing from the layout leaves its field null.
     */
    public static class DetailViews {
        public final TextView toolbarTitle;
        public final TextView packageName;
        public final TextView yearText;
        public final TextView discountLabel;
        public final TextView discountText;
        public final TextView monthText;
        public final Button minusButton;
        public final Button plusButton;
        public final TextView amountText;
        public final TextView totalText;
        public final Button submitButton;
        public final LinearLayout monthLayout;
        public DetailViews(View root, Activity act) {
            toolbarTitle   = act.findViewById(R.id.toolbar_title);
            packageName    = root.findViewById(R.id.subscribe_detail_package);
            monthLayout    = root.findViewById(R.id.subscribe_detail_month_layout);
            yearText       = root.findViewById(R.id.subscribe_detail_year);
            discountLabel  = root.findViewById(R.id.subscribe_detail_discount_label);
            discountText   = root.findViewById(R.id.subscribe_detail_discount);
            minusButton    = root.findViewById(R.id.subscribe_detail_minus);
            plusButton     = root.findViewById(R.id.subscribe_detail_plus);
            monthText      = root.findViewById(R.id.subscribe_detail_month);
            amountText     = root.findViewById(R.id.subscribe_detail_amount);
            totalText      = root.findViewById(R.id.subscribe_detail_total);
            submitButton   = root.findViewById(R.id.subscribe_detail_submit);
        }
    }
}
