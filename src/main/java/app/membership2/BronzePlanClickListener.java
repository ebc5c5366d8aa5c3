/*
 * Shows the bronze plan's detail panel when its card is clicked, then wires the controls inside
 * that panel. Each click logs analytics and replaces the contents of the fragment's sliderContent
 * with a newly inflated bronze layout. It anchors the shared sliding panel and stores the new
 * child views in fields of parent.fragment, where the nested listeners read them when they fire.
 * The month stepper keeps the shown count between 1 and 11 and reprices it from monthPrice. The
 * detail and year buttons pass a quantity to showOrderConfirmDialog.
 */
package app.membership2;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import app.analytics.AnalyticsLogger;
import com.welvevex.buataplikasiandroid.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class BronzePlanClickListener implements View.OnClickListener {
    /**
     * Supplies the fragment whose view fields, analytics object and resources every handler in
     * this class uses.
     */
    public final PricingResponseListener parent;
    /**
     * Price for one month, multiplied by the month count for the stepper total and by 12 for the
     * struck-through yearly figure.
     */
    public final int monthPrice;
    /**
     * Written to the saving-price view unchanged, with no arithmetic applied.
     */
    public final int discountPrice;

    public BronzePlanClickListener(PricingResponseListener _parent, int _monthPrice, int _discountPrice) {
        this.parent = _parent;
        this.monthPrice = _monthPrice;
        this.discountPrice = _discountPrice;
    }

    @Override
    public void onClick(View v) {
        // The resource entry name of the clicked view, which is the name given in the layout and
        // not the numeric ID, is the label sent to analytics. getResourceEntryName throws
        // Resources.NotFoundException if the view's ID is not a resource.
        String idName = parent.fragment.getResources().getResourceEntryName(v.getId());
        AnalyticsLogger.logClick(parent.fragment.analytics, idName, MembershipPricingFragment.TAG);

        LayoutInflater inflater = parent.fragment.getLayoutInflater();
        // Clearing first leaves only one plan layout in the slider at a time; without it, repeated
        // clicks would stack copies.
        parent.fragment.sliderContent.removeAllViews();
        // attachToRoot is false, so inflate returns the bronze view itself with the container's
        // layout params, and addView below attaches it.
        View view = inflater.inflate(
            R.layout.membership_pricing_bronze_content, parent.fragment.sliderContent, false
        );
        parent.fragment.sliderContent.addView(view);
        // pricingPanel is static, so this moves the panel held by the class rather than one
        // reached through parent.fragment.
        MembershipPricingFragment.pricingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);

        // These fields are overwritten on every click, and the nested listeners read them only
        // when they fire, so they act on the views from the latest inflate. The month text view
        // goes into goldPriceOldText and the price view into platinumPriceOldText, and the stepper
        // below uses those two fields.
        parent.fragment.goldPriceOldText = view.findViewById(R.id.membership_pricing_bronze_layout_month_text);
        parent.fragment.platinumPriceOldText = view.findViewById(R.id.membership_pricing_bronze_layout_price_text);
        parent.fragment.premiumPriceText = view.findViewById(R.id.membership_pricing_bronze_layout_saving_price_button);
        parent.fragment.priceSummaryText = view.findViewById(R.id.membership_pricing_bronze_layout_saving_price_text);
        parent.fragment.bronzeMinButton = view.findViewById(R.id.membership_pricing_bronze_layout_min_button);
        parent.fragment.bronzePlusButton = view.findViewById(R.id.membership_pricing_bronze_layout_plus_button);
        parent.fragment.bronzeDetailButton = view.findViewById(R.id.membership_pricing_bronze_layout_detail);
        parent.fragment.bronzeYearButton = view.findViewById(R.id.membership_pricing_bronze_layout_year_button);

        // The starting price shown is monthPrice for a single month; the month text keeps whatever
        // the layout inflated with.
        parent.fragment.platinumPriceOldText.setText(
            MembershipPricingFragment.formatTotalPrice(parent.fragment, monthPrice));
        parent.fragment.premiumPriceText.setText(
            MembershipPricingFragment.formatTotalPrice(parent.fragment, discountPrice));
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the existing paint flags while striking through
        // the full-year figure.
        parent.fragment.priceSummaryText.setPaintFlags(parent.fragment
            .priceSummaryText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Twelve times the monthly price: monthPrice 25000 gives 300000. This is int arithmetic,
        // so a monthPrice above Integer.MAX_VALUE / 12 would wrap.
        parent.fragment.priceSummaryText.setText(
            MembershipPricingFragment.formatTotalPrice(parent.fragment, monthPrice * 12));

        parent.fragment.bronzeMinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idName = parent.fragment.getResources().getResourceEntryName(v.getId());
                AnalyticsLogger.logClick(parent.fragment.analytics, idName, MembershipPricingFragment.TAG);

                // The month text is read back through parseDisplayedPrice, and its result is used
                // as the current month count; the stepper writes that text as "<count> <month
                // string>".
                int month = MembershipPricingFragment.parseDisplayedPrice(parent.fragment, parent.fragment.goldPriceOldText);
                // Floor of 1: at 1 a toast states the minimum and neither view changes.
                if (month > 1) {
                    month--;
                    // Rewrites the count and the total together; with monthPrice 25000, a tap at 3
                    // gives "2 <month>" and 50000.
                    parent.fragment.goldPriceOldText.setText(month + " " +
                        parent.fragment.getString(R.string.membership_pricing_month));
                    parent.fragment.platinumPriceOldText.setText(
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

        parent.fragment.bronzePlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idName = parent.fragment.getResources().getResourceEntryName(v.getId());
                AnalyticsLogger.logClick(parent.fragment.analytics, idName, MembershipPricingFragment.TAG);

                int month = MembershipPricingFragment.parseDisplayedPrice(parent.fragment, parent.fragment.goldPriceOldText);
                // Ceiling of 11: from 10 a tap gives 11 and 11 × monthPrice, and at 11 only the
                // maximum toast appears.
                if (month < 11) {
                    month++;
                    parent.fragment.goldPriceOldText.setText(month + " " +
                        parent.fragment.getString(R.string.membership_pricing_month));
                    parent.fragment.platinumPriceOldText.setText(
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

        parent.fragment.bronzeDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idName = parent.fragment.getResources().getResourceEntryName(v.getId());
                AnalyticsLogger.logClick(parent.fragment.analytics, idName, MembershipPricingFragment.TAG);

                // Orders whatever count the stepper shows at the moment of the tap.
                int month = MembershipPricingFragment.parseDisplayedPrice(parent.fragment, parent.fragment.goldPriceOldText);
                // After the title this passes 0, 1 and the stepper count; the year button below
                // passes 1, 1, 1 instead.
                MembershipPricingFragment.showOrderConfirmDialog(parent.fragment,
                    parent.fragment.getString(R.string.membership_pricing_bronze_confirmation_title),
                    0, 1, month,
                    parent.fragment.getString(R.string.membership_pricing_bronze_confirmation_message));
            }
        });

        parent.fragment.bronzeYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idName = parent.fragment.getResources().getResourceEntryName(v.getId());
                AnalyticsLogger.logClick(parent.fragment.analytics, idName, MembershipPricingFragment.TAG);

                // Ignores the stepper, so the quantity is fixed at 1 and the first code is 1.
                MembershipPricingFragment.showOrderConfirmDialog(parent.fragment,
                    parent.fragment.getString(R.string.membership_pricing_bronze_confirmation_title),
                    1, 1, 1,
                    parent.fragment.getString(R.string.membership_pricing_bronze_confirmation_message));
            }
        });
    }
}
