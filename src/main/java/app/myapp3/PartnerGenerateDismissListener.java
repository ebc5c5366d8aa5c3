/*
 * When the dialog is dismissed, sets RESULT_OK on the activity of the host listener's fragment and
 * finishes that activity; it does nothing if the fragment is no longer attached.
 */
package app.myapp3;

import android.app.Activity;
import android.content.DialogInterface;

public class PartnerGenerateDismissListener implements DialogInterface.OnDismissListener {
    public final PartnerGenerateListener host;

    public PartnerGenerateDismissListener(PartnerGenerateListener mHost) {
        host = mHost;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (host.fragment.getActivity() != null) {
            host.fragment.getActivity().setResult(Activity.RESULT_OK);
            host.fragment.getActivity().finish();
        }
    }
}
