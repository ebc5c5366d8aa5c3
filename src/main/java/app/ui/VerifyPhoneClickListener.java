/*
 * Opens phone verification for a result when onboarding steps exist and verifyPhone is null or
 * "0"; otherwise the click does nothing.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.VerifyPhoneActivity;

public class VerifyPhoneClickListener implements View.OnClickListener {
    public final GuidelineDialogFragment owner;

    public VerifyPhoneClickListener(GuidelineDialogFragment owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // && binds tighter than ||, so null onboardingSteps fails both sides. The null check comes
        // before equals, which keeps equals from being called on null.
        if(owner.onboardingSteps != null && owner.onboardingSteps.verifyPhone == null || owner.onboardingSteps != null && owner.onboardingSteps.verifyPhone.equals("0")) {
            Intent intent = new Intent(owner.getContext(), VerifyPhoneActivity.class);
            // The owner's result handling must match request code 172.
            owner.startActivityForResult(intent, 172);
        }
    }
}
