/*
 * Opens SubscriptionDetailActivity for the subscription selected in the adapter, then closes the
 * bottom sheet. It passes package type, total price, subscription type and monthly price as
 * extras. A DataHolder with count 1 is sent as type 0, priced from title. Any other count is sent
 * as type 1, priced from subtitle, with title kept as the monthly price. Promo entries, marked by
 * description "1", subtract a discount before sending.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.SubscriptionDetailActivity;

import adapter.SubscriptionAdapter;
import app.model.DataHolder;

public class SubscriptionClickListener implements View.OnClickListener {

    public final SubscriptionSelectBottomSheet host;
    public final SubscriptionAdapter item;

    public SubscriptionClickListener(SubscriptionSelectBottomSheet host, SubscriptionAdapter item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The entry is looked up by the adapter's selectedPosition, while package_type below sends
        // the sheet's own selectedPosition.
        DataHolder data = host.subscriptions.get(item.selectedPosition);
        if (data != null) {
            Intent intent = new Intent(host.getContext(), SubscriptionDetailActivity.class);
            if (data.count == 1) {
                if (data.description.equals("1")) { // promo
                    intent.putExtra("package_type", host.selectedPosition);
                    // The promo price is title minus link, both parsed as integers: title "50000"
                    // and link "10000" send "40000". Non-numeric text throws
                    // NumberFormatException.
                    intent.putExtra("subscription_price", String.valueOf(Integer.parseInt(data.title) - Integer.parseInt(data.link)));
                    intent.putExtra("subscription_type", 0);
                    intent.putExtra("subscription_price_month", String.valueOf(Integer.parseInt(data.title) - Integer.parseInt(data.link)));
                } else { // non promo
                    intent.putExtra("package_type", host.selectedPosition);
                    intent.putExtra("subscription_price", data.title);
                    intent.putExtra("subscription_type", 0);
                    intent.putExtra("subscription_price_month", data.title);
                }
            } else {
                if (data.description.equals("1")) { // promo
                    intent.putExtra("package_type", host.selectedPosition);
                    // The total uses subtitle minus imageUrl, while the monthly extra still uses
                    // title minus link.
                    intent.putExtra("subscription_price", String.valueOf(Integer.parseInt(data.subtitle) - Integer.parseInt(data.imageUrl)));
                    intent.putExtra("subscription_type", 1);
                    intent.putExtra("subscription_price_month", String.valueOf(Integer.parseInt(data.title) - Integer.parseInt(data.link)));
                } else { // non promo
                    intent.putExtra("package_type", host.selectedPosition);
                    intent.putExtra("subscription_price", data.subtitle);
                    intent.putExtra("subscription_type", 1);
                    intent.putExtra("subscription_price_month", data.title);
                }
            }
            host.startActivity(intent);
            host.dismiss();
        } else {
            // A null entry means nothing is chosen, so the sheet stays open and shows a warning.
            Toast.makeText(host.getContext(), R.string.subscription_selected_warning, Toast.LENGTH_SHORT).show();
        }
    }
}
