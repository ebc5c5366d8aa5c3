/*
 * Finishes the activity of a GenerateAppResponseListener's fragment with RESULT_OK when a dialog
 * is dismissed.
 */
package app.myapp3;

import android.content.DialogInterface;

public class DismissFinishListener implements DialogInterface.OnDismissListener {
    /**
     * Holds the response listener, not a fragment; fragment.fragment reaches the fragment itself.
     */
    public final GenerateAppResponseListener fragment;

    public DismissFinishListener(GenerateAppResponseListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        // If the fragment is detached by the time of dismissal, nothing happens.
        if(fragment.fragment.getActivity() != null) {
            fragment.fragment.getActivity().setResult(android.app.Activity.RESULT_OK);
            fragment.fragment.getActivity().finish();
        }
    }
}
