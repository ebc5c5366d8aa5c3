/*
 * Opens the platinum pricing content in the sliding pricing panel and wires up its controls. A
 * click logs analytics, replaces the panel content with a newly inflated platinum layout, anchors
 * the panel, stores the new views on the fragment and fills in prices from the monthly and
 * discounted amounts. Minus and plus step the month count between 1 and 11 and update the total.
 * The detail row orders the shown number of months and the year button orders one, both through
 * the fragment's confirmation dialog.
 */
package app.membership2;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.analytics.AnalyticsLogger;

public class PlatinumPricingClickListener implements View.OnClickListener {
    /**
     * Supplies the fragment whose panel, views and analytics are used.
     */
    public final PricingResponseListener panelListener;
    /**
     * Price of one month, used as the base for every total shown below.
     */
    public final int monthlyPrice;
    /**
     * Amount shown on the saving button.
     */
    public final int discountedPrice;

    public PlatinumPricingClickListener(PricingResponseListener panelListener, int monthlyPrice, int discountedPrice) {
        this.panelListener = panelListener;
        this.monthlyPrice = monthlyPrice;
        this.discountedPrice = discountedPrice;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logClick(panelListener.fragment.analytics, panelListener.fragment.getResources().getResourceEntryName(v.getId()), MembershipPricingFragment.TAG);

        LayoutInflater inflater = panelListener.fragment.getLayoutInflater();
        // Clearing first means the panel holds only one content layout when the user clicks again.
        panelListener.fragment.sliderContent.removeAllViews();
        // Inflated without attaching so the next line adds it exactly once.
        View view = inflater.inflate(R.layout.membership_pricing_platinum_content, panelListener.fragment.sliderContent, false);
        panelListener.fragment.sliderContent.addView(view);

        // pricingPanel is a static field, so this one panel state belongs to the class rather
        // than to this fragment instance.
        MembershipPricingFragment.pricingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);

        // The fragment's view fields are pointed at this layout's views, so the handlers below and
        // any other code reading these fields see the platinum content.
        panelListener.fragment.monthText = view.findViewById(R.id.membership_pricing_platinum_layout_month_text);
        panelListener.fragment.priceText = view.findViewById(R.id.membership_pricing_platinum_layout_price_text);
        panelListener.fragment.savingPriceButton = view.findViewById(R.id.membership_pricing_platinum_layout_saving_price_button);
        panelListener.fragment.savingPriceText = view.findViewById(R.id.membership_pricing_platinum_layout_saving_price_text);
        panelListener.fragment.minButton = view.findViewById(R.id.membership_pricing_platinum_layout_min_button);
        panelListener.fragment.plusButton = view.findViewById(R.id.membership_pricing_platinum_layout_plus_button);
        panelListener.fragment.detailLayout = view.findViewById(R.id.membership_pricing_platinum_layout_detail);
        panelListener.fragment.yearButton = view.findViewById(R.id.membership_pricing_platinum_layout_year_button);

        // The displayed total starts at one month's price.
        int totalPrice = monthlyPrice;
        panelListener.fragment.priceText.setText(MembershipPricingFragment.formatTotalPrice(panelListener.fragment, totalPrice));
        panelListener.fragment.savingPriceButton.setText(MembershipPricingFragment.formatTotalPrice(panelListener.fragment, discountedPrice));

        // The strike-through marks the undiscounted yearly price of twelve times the monthly
        // price; for example, 50000 a month shows 600000 struck out.
        panelListener.fragment.savingPriceText.setPaintFlags(panelListener.fragment.savingPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        panelListener.fragment.savingPriceText.setText(MembershipPricingFragment.formatTotalPrice(panelListener.fragment, monthlyPrice * 12));

        panelListener.fragment.minButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logClick(panelListener.fragment.analytics, panelListener.fragment.getResources().getResourceEntryName(v.getId()), MembershipPricingFragment.TAG);

                // The month count is read back from monthText, so the displayed text is the only
                // place the count is kept.
                int month = MembershipPricingFragment.parseDisplayedPrice(panelListener.fragment, panelListener.fragment.monthText);
                // Lower bound is 1: at 1 the count stays and a minimum toast appears. For example,
                // 3 months at 50000 becomes 2 months and a total of 100000.
                if (month > 1) {
                    month--;
                    // Rebuilt as the number followed by the month label, a form that
                    // parseDisplayedPrice must still be able to read back.
                    panelListener.fragment.monthText.setText(month + " " + panelListener.fragment.getString(R.string.membership_pricing_month));
                    int total = month * monthlyPrice;
                    panelListener.fragment.priceText.setText(MembershipPricingFragment.formatTotalPrice(panelListener.fragment, total));
                } else {
                    Toast.makeText(panelListener.fragment.getContext(), panelListener.fragment.getString(R.string.membership_pricing_minimum) + " 1 " + panelListener.fragment.getString(R.string.membership_pricing_month), Toast.LENGTH_SHORT).show();
                }
            }
        });

        panelListener.fragment.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logClick(panelListener.fragment.analytics, panelListener.fragment.getResources().getResourceEntryName(v.getId()), MembershipPricingFragment.TAG);

                int month = MembershipPricingFragment.parseDisplayedPrice(panelListener.fragment, panelListener.fragment.monthText);
                // Upper bound is 11: at 11 a maximum toast appears. For example, 10 months at
                // 50000 becomes 11 months and a total of 550000.
                if (month < 11) {
                    month++;
                    panelListener.fragment.monthText.setText(month + " " + panelListener.fragment.getString(R.string.membership_pricing_month));
                    int total = month * monthlyPrice;
                    panelListener.fragment.priceText.setText(MembershipPricingFragment.formatTotalPrice(panelListener.fragment, total));
                } else {
                    Toast.makeText(panelListener.fragment.getContext(), panelListener.fragment.getString(R.string.membership_pricing_maximum) + " 11 " + panelListener.fragment.getString(R.string.membership_pricing_month), Toast.LENGTH_SHORT).show();
                }
            }
        });

        panelListener.fragment.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logClick(panelListener.fragment.analytics, panelListener.fragment.getResources().getResourceEntryName(v.getId()), MembershipPricingFragment.TAG);

                int month = MembershipPricingFragment.parseDisplayedPrice(panelListener.fragment, panelListener.fragment.monthText);
                // Orders the month count currently shown, passing 0 and 4 as the other arguments.
                MembershipPricingFragment.showOrderConfirmDialog(panelListener.fragment, panelListener.fragment.getString(R.string.membership_pricing_platinum_confirmation_title), 0, 4, month, panelListener.fragment.getString(R.string.membership_pricing_platinum_confirmation_message));
            }
        });

        panelListener.fragment.yearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logClick(panelListener.fragment.analytics, panelListener.fragment.getResources().getResourceEntryName(v.getId()), MembershipPricingFragment.TAG);

                // Orders with 1, 4 and a count of 1, regardless of the month count shown.
                MembershipPricingFragment.showOrderConfirmDialog(panelListener.fragment, panelListener.fragment.getString(R.string.membership_pricing_platinum_confirmation_title), 1, 4, 1, panelListener.fragment.getString(R.string.membership_pricing_platinum_confirmation_message));
            }
        });
    }
}
