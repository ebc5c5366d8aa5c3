/*
 * Handles the server's reply to a domain availability check by parsing the JSON and copying the
 * ready flag, domain name and suffix into the owning dialog. It then restyles the dialog's status
 * text and continue button. A ready domain enables the continue button, refreshes its price and
 * wires it to open checkout; otherwise the button is disabled and greyed. Malformed JSON only
 * prints a stack trace and leaves the dialog as it was.
 */
package app.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckDomainResponseListener implements Response.Listener<String> {
    public final CheckDomainDialog owner;

    public CheckDomainResponseListener(CheckDomainDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "submit_check_domain", "RESPONSE", response);
        try {
            JSONObject json = new JSONObject(response);
            boolean success = json.getBoolean("success");
            // A failed reply or one without data changes nothing, including the check button's
            // enabled state.
            if (success && !json.isNull("data")) {
                JSONObject data = json.getJSONObject("data");

                // The ready flag is stored as discountActive and picks the branch below.
                owner.discountActive = data.getBoolean("ready");
                owner.domainName = data.getString("domain_name");
                owner.domainSuffix = data.getString("domain_suffix");

                owner.domainViews.domainStatus.setVisibility(View.VISIBLE);
                if (owner.discountActive) {
                    owner.domainViews.domainStatus.setText(owner.getString(R.string.dialog_check_domain_available));
                    owner.domainViews.domainStatus.setTextColor(ContextCompat.getColor(owner.context, R.color.check_domain_success));
                    owner.domainViews.continueBuyButton.setEnabled(true);
                    owner.domainViews.continueBuyLayout.setCardBackgroundColor(ContextCompat.getColor(owner.context, R.color.colorPrimary));
                    owner.refreshButtonPrice();
                    owner.domainViews.continueBuyButton.setOnClickListener(new OpenCheckoutDomainOnClick(owner));
                } else {
                    owner.domainViews.domainStatus.setText(owner.getString(R.string.dialog_check_domain_not_available));
                    owner.domainViews.domainStatus.setTextColor(ContextCompat.getColor(owner.context, R.color.check_domain_failed));
                    owner.domainViews.continueBuyButton.setEnabled(false);
                    owner.domainViews.continueBuyLayout.setCardBackgroundColor(ContextCompat.getColor(owner.context, R.color.check_domain_button_disable));
                }
                // The check button is re-enabled whichever way availability comes out, but only
                // when the reply carried data.
                owner.domainViews.checkDomainButton.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
