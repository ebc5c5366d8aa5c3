/*
 * Click listener for the main card of GenerateAppDialog. Unlike the other three cards, it skips
 * the membership check and asks billingHelper for a confirmation with code 0.
 */
package invoice;

import android.view.View;

import app.model.AppInfo;

import org.jetbrains.annotations.NotNull;

/**
 * An {@link View.OnClickListener} that handle generate main app.
 */
public final class GenerateAppMainListener implements View.OnClickListener {

    public final GenerateAppDialog ownerFragment;

    public GenerateAppMainListener(@NotNull GenerateAppDialog target) {
        this.ownerFragment = target;
    }

    @Override
    public final void onClick(View v) {
        AppInfo appInfo = ownerFragment.selectedPlan;
        // With no selected plan, the tap is ignored.
        if (appInfo != null) {
            ownerFragment.billingHelper.showGenerateConfirmation(appInfo, 0);
        }
    }
}
