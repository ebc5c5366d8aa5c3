/*
 * When the dialog closes, reports RESULT_OK to the caller of the owner's activity and finishes it.
 * If the owner is no longer attached to an activity, nothing happens.
 */
package app.myapp3;

import android.app.Activity;
import android.content.DialogInterface;

public class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final GenerateAdminAppListener fragment;

    public FinishOnDismissListener(GenerateAdminAppListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (fragment.owner.getActivity() != null) {
            fragment.owner.getActivity().setResult(Activity.RESULT_OK);
            fragment.owner.getActivity().finish();
        }
    }
}
