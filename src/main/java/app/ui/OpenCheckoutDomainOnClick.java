/*
 * Click handler that opens the domain checkout screen, passing the dialog's domain name, suffix
 * and selected app view id as extras, and starts it through the dialog's launcher with no launch
 * options.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.web.CheckoutDomainActivity;

public class OpenCheckoutDomainOnClick implements View.OnClickListener {

    private final CheckDomainDialog fragment;

    public OpenCheckoutDomainOnClick(CheckDomainDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(fragment.getActivity(), CheckoutDomainActivity.class);
        i.putExtra("com.welvevex.buataplikasiandroid.domain_name", fragment.domainName);
        i.putExtra("com.welvevex.buataplikasiandroid.domain_suffix", fragment.domainSuffix);
        // domainPricing must be set by the time of the click, since its viewUid is read here.
        i.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", fragment.domainPricing.viewUid);
        // start Checkout Domain UI flow
        fragment.loginLauncher.launch(i, null);
    }
}
