/*
 * Opens the membership pricing screen when the attached view is clicked, starting it for a result
 * under request code 310 so the guideline dialog fragment receives the outcome.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;

public class BronzePricingClickListener implements View.OnClickListener {


    public final GuidelineDialogFragment fragment;

    public BronzePricingClickListener(GuidelineDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.fragment.getContext(), MembershipPricingNewActivity.class);
        this.fragment.startActivityForResult(intent, 310);
    }
}
