/*
 * Steps the month count on the subscription detail screen down by one, never below 1. It then
 * rewrites the amount and total views from host.priceText.
 */
package app.membership2;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class DecreaseQuantityListener implements View.OnClickListener {
    public final SubscriptionDetailFragment host;

    public DecreaseQuantityListener(SubscriptionDetailFragment _host) {
        this.host = _host;
    }

    @Override
    public void onClick(View v) {
        // Integer.parseInt needs monthText to hold digits only, which both quantity listeners keep
        // by writing String.valueOf(count); any other text throws NumberFormatException.
        int count = Integer.parseInt(host.views.monthText.getText().toString());
        if (count > 1) {
            count--;
            host.views.monthText.setText(String.valueOf(count));
            // Amount and total get the same figure: with priceText "30000", a tap at 4 gives 3 and
            // 90000. priceText is parsed again on every tap.
            host.views.amountText.setText(
                SubscriptionDetailFragment.formatPrice(host, Integer.parseInt(host.priceText) * count));
            host.views.totalText.setText(
                SubscriptionDetailFragment.formatPrice(host, Integer.parseInt(host.priceText) * count));
        } else {
            Toast.makeText(
                    host.getContext(),
                    host.getString(R.string.membership_pricing_minimum)+" 1 "+
                    host.getString(R.string.membership_pricing_month),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
