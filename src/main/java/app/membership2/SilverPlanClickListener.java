/*
 * Shows the silver plan's detail panel on a card click and wires its controls. Each click logs
 * analytics, replaces sliderContent's children with a newly inflated silver layout and anchors the
 * static pricing panel. It then binds the new views to the fragment's silver fields, which the
 * nested listeners read when they fire. The stepper keeps the month count within 1 to 11 and
 * prices it as count × monthPrice. The detail and year buttons pass a quantity to
 * showOrderConfirmDialog.
 */
package app.membership2;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import app.analytics.AnalyticsLogger;
import com.welvevex.buataplikasiandroid.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class SilverPlanClickListener implements View.OnClickListener {
    /**
     * The source of the fragment, and through it the views, analytics and strings that every
     * handler uses.
     */
    public final PricingResponseListener parent;
    /**
     * Per-month price, used for the stepper total and, times 12, for the struck-through yearly
     * price.
     */
    public final int monthPrice;
    /**
     * Written to silverSavingButton without change.
     */
    public final int discountPrice;

    public SilverPlanClickListener(PricingResponseListener _parent, int _monthPrice, int _discountPrice) {
        this.parent = _parent;
        this.monthPrice = _monthPrice;
        this.discountPrice = _discountPrice;
    }

    @Override
    public void onClick(View v) {
        // The entry name of the clicked view's ID becomes the analytics label; a view without an
        // ID resource would throw here.
        String idName = parent.fragment.getResources().getResourceEntryName(v.getId());
        AnalyticsLogger.logClick(parent.fragment.analytics, idName, MembershipPricingFragment.TAG);

        LayoutInflater inflater = parent.fragment.getLayoutInflater();
        // Emptying the container before adding keeps exactly one plan layout inside it.
        parent.fragment.sliderContent.removeAllViews();
        // Inflated against sliderContent for its layout params but not attached, so addView below
        // controls when the view joins the container.
        View view = inflater.inflate(
            R.layout.membership_pricing_silver_content, parent.fragment.sliderContent, false
        );
        parent.fragment.sliderContent.addView(view);
        MembershipPricingFragment.pricingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);

        // Each click re-binds these fields to the newly inflated views; the nested listeners read
        // them at tap time, so they update the panel now shown.
        parent.fragment.silverMonthText = view.findViewById(R.id.membership_pricing_silver_layout_month_text);
        parent.fragment.silverPriceText = view.findViewById(R.id.membership_pricing_silver_layout_price_text);
        parent.fragment.silverSavingButton = view.findViewById(R.id.membership_pricing_silver_layout_saving_price_button);
        parent.fragment.silverSavingText = view.findViewById(R.id.membership_pricing_silver_layout_saving_price_text);
        parent.fragment.silverMinButton = view.findViewById(R.id.membership_pricing_silver_layout_min_button);
        parent.fragment.silverPlusButton = view.findViewById(R.id.membership_pricing_silver_layout_plus_button);
        parent.fragment.silverDetailButton = view.findViewById(R.id.membership_pricing_silver_layout_detail);
        parent.fragment.silverYearButton = view.findViewById(R.id.membership_pricing_silver_layout_year_button);

        // Starts priced for a single month.
        parent.fragment.silverPriceText.setText(
            MembershipPricingFragment.formatTotalPrice(parent.fragment, monthPrice));
        parent.fragment.silverSavingButton.setText(
            MembershipPricingFragment.formatTotalPrice(parent.fragment, discountPrice));
        // Strike-through is OR-ed into the existing flags, so the other paint settings remain.
        parent.fragment.silverSavingText.setPaintFlags(parent.fragment
            .silverSavingText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // With monthPrice 30000 this shows 360000; this is int arithmetic, so monthPrice must stay
        // under Integer.MAX_VALUE / 12.
        parent.fragment.silverSavingText.setText(
            MembershipPricingFragment.formatTotalPrice(parent.fragment, monthPrice * 12));

        parent.fragment.silverMinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idName = parent.fragment.getResources().getResourceEntryName(v.getId());
                AnalyticsLogger.logClick(parent.fragment.analytics, idName, MembershipPricingFragment.TAG);

                // The parsed value from silverMonthText is the month count the stepper starts
                // from.
                int month = MembershipPricingFragment.parseDisplayedPrice(parent.fragment, parent.fragment.silverMonthText);
                // At 1 the count stays put and the minimum toast appears.
                if (month > 1) {
                    month--;
                    // A tap at 4 with monthPrice 30000 shows "3 <month>" and 90000.
                    parent.fragment.silverMonthText.setText(month + " " +
                        parent.fragment.getString(R.string.membership_pricing_month));
                    parent.fragment.silverPriceText.setText(
                        MembershipPricingFragment.formatTotalPrice(parent.fragment, month * monthPrice));
                } else {
                    Toast.makeText(
                        parent.fragment.getContext(),
                        parent.fragment.getString(R.string.membership_pricing_minimum)+" 1 "+
                        parent.fragment.getString(R.string.membership_pricing_month),
                        Toast.LENGTH_SHORT).show();
                }
            }
        });

        parent.fragment.silverPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idName = parent.fragment.getResources().getResourceEntryName(v.getId());
                AnalyticsLogger.logClick(parent.fragment.analytics, idName, MembershipPricingFragment.TAG);

                int month = MembershipPricingFragment.parseDisplayedPrice(parent.fragment, parent.fragment.silverMonthText);
                // At 11 the count stays put with a maximum toast; below it, one tap adds a month
                // and reprices.
                if (month < 11) {
                    month++;
                    parent.fragment.silverMonthText.setText(month + " " +
                        parent.fragment.getString(R.string.membership_pricing_month));
                    parent.fragment.silverPriceText.setText(
                        MembershipPricingFragment.formatTotalPrice(parent.fragment, month * monthPrice));
                } else {
                    Toast.makeText(
                        parent.fragment.getContext(),
                        parent.fragment.getString(R.string.membership_pricing_maximum)+" 11 "+
                        parent.fragment.getString(R.string.membership_pricing_month),
                        Toast.LENGTH_SHORT).show();
                }
            }
        });

        parent.fragment.silverDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idName = parent.fragment.getResources().getResourceEntryName(v.getId());
                AnalyticsLogger.logClick(parent.fragment.analytics, idName, MembershipPricingFragment.TAG);

                // Orders the month count the stepper currently shows.
                int month = MembershipPricingFragment.parseDisplayedPrice(parent.fragment, parent.fragment.silverMonthText);
                // Passes 0, 2 and the count after the title, where the year button passes 1, 2, 1.
                MembershipPricingFragment.showOrderConfirmDialog(parent.fragment,
                    parent.fragment.getString(R.string.membership_pricing_silver_confirmation_title),
                    0, 2, month,
                    parent.fragment.getString(R.string.membership_pricing_silver_confirmation_message));
            }
        });

        parent.fragment.silverYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idName = parent.fragment.getResources().getResourceEntryName(v.getId());
                AnalyticsLogger.logClick(parent.fragment.analytics, idName, MembershipPricingFragment.TAG);

                // Orders a quantity of 1 and ignores the stepper.
                MembershipPricingFragment.showOrderConfirmDialog(parent.fragment,
                    parent.fragment.getString(R.string.membership_pricing_silver_confirmation_title),
                    1, 2, 1,
                    parent.fragment.getString(R.string.membership_pricing_silver_confirmation_message));
            }
        });
    }
}
