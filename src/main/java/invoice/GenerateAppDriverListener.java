/*
 * Click listener for the driver card of GenerateAppDialog. For members with a selected plan, it
 * asks the dialog's billingHelper for a generate confirmation with code 1. Non-members are sent to
 * the membership pricing screen for a result.
 */
package invoice;

import android.content.Intent;
import android.view.View;

import app.model.AppInfo;

import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;

import org.jetbrains.annotations.NotNull;

/**
 * An {@link View.OnClickListener} that handle generated app driver.
 */
public final class GenerateAppDriverListener implements View.OnClickListener {

    public final GenerateAppDialog ownerFragment;

    public GenerateAppDriverListener(@NotNull GenerateAppDialog target) {
        this.ownerFragment = target;
    }

    @Override
    public final void onClick(View v) {
        if (ownerFragment.isMember) {
            AppInfo appInfo = ownerFragment.selectedPlan;
            // A member with no selected plan gets no response to the tap.
            if (appInfo != null) {
                ownerFragment.billingHelper.showGenerateConfirmation(appInfo, 1);
            }
        } else {
            // Started from the dialog fragment, so the result comes back to
            // GenerateAppDialog.onActivityResult, which dismisses the sheet on RESULT_OK with code
            // 310.
            ownerFragment.startActivityForResult(
                    new Intent(ownerFragment.context, MembershipPricingNewActivity.class),
                    310
            );
        }
    }
}
