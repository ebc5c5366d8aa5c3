/*
 * Click handler that opens MembershipPricingNewActivity from a GuidelineDialogFragment.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;

public class MembershipPricingClickListener implements View.OnClickListener {
    public final GuidelineDialogFragment fragment;

    public MembershipPricingClickListener(@NonNull GuidelineDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), MembershipPricingNewActivity.class);
        // Started through the fragment, so the result, with request code 310, is delivered to that
        // fragment's onActivityResult.
        fragment.startActivityForResult(intent, 310);
    }
}
