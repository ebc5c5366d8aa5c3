/*
 * Click handler on GuidelineDialogFragment that asks the server for the user's identity
 * verification status. The request is sent only when onboarding data exists and verifyIdentity is
 * null or "0", the device is online and the user is logged in; a failed online or login check
 * shows its own toast. The built request is kept in owner.pendingTask and is answered by
 * VerifyStatusListener or GuidelineVerifyStatusErrorListener.
 */
package app.ui;

import com.android.volley.Request;
import android.view.View;
import android.widget.Toast;

import app.session.AppPrefs;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

/**
 * Handled triggered user action from {@link GuidelineDialogFragment}.
 *
 * @see View.OnClickListener
 */
public class GuidelineVerifyStatusClickListener implements View.OnClickListener {
    public final GuidelineDialogFragment owner;

    public GuidelineVerifyStatusClickListener(GuidelineDialogFragment owner) {
        this.owner = owner;
    }

    /**
     * Called when a view has been clicked.
     * Requests the user's verification status through HTTP request.
     *
     * @param view  clicked view
     */
    @Override
    public void onClick(final View view) {
        // && binds tighter than ||, so this reads: onboardingSteps is non-null and verifyIdentity
        // is null or "0". A null verifyIdentity makes the first part true, so equals is never
        // called on null. A null onboardingSteps makes the whole click do nothing.
        if (owner.onboardingSteps != null && owner.onboardingSteps.verifyIdentity == null ||
            owner.onboardingSteps != null && owner.onboardingSteps.verifyIdentity.equals("0")) {
            if (AppUtils.isNetworkConnected(owner.getActivity())) {
                // A new AppPrefs is built on each click and stored on the owner, replacing any
                // earlier one.
                owner.preferences = new AppPrefs(owner.getActivity());
                if (owner.preferences.isLoggedIn()) {
                    String url = "https://app.example/api/user/verifyStatus";
                    // Stored on the owner so the dialog keeps a handle to the request it has in
                    // flight.
                    owner.pendingTask = new GuidelineVerifyStatusRequest(
                            owner,
                            Request.Method.GET,
                            url,
                            new VerifyStatusListener(owner),
                            new GuidelineVerifyStatusErrorListener(owner)
                    );
                    AppController.getInstance().addRequest(owner.pendingTask, "verifyStatus");
                } else {
                    Toast.makeText(
                            owner.getContext(),
                            R.string.not_login_error,
                            Toast.LENGTH_SHORT
                    ).show();
                }
            } else {
                Toast.makeText(
                        owner.getContext(),
                        R.string.no_connection_error,
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }
}
