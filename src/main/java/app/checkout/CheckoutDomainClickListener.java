/*
 * On click, starts CheckoutDomainActivity for the fragment's current site. It passes order type 2
 * and the webInfo's viewUid, and launches through the fragment's refreshLauncher with no launch
 * options.
 */
package app.checkout;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.web.CheckoutDomainActivity;

public class CheckoutDomainClickListener implements View.OnClickListener {
    public final WebFragment owner;

    public CheckoutDomainClickListener(WebFragment webFragment) {
        owner = webFragment;
    }

    @Override
    public void onClick(View v) {
        Intent renewWebIntent = new Intent(owner.getActivity(), CheckoutDomainActivity.class);
        renewWebIntent.putExtra("com.welvevex.buataplikasiandroid.order_type", 2);
        // webInfo must be loaded before this button is clicked, or reading viewUid throws.
        renewWebIntent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", owner.webInfo.viewUid);
        owner.refreshLauncher.launch(renewWebIntent, null);
    }
}
