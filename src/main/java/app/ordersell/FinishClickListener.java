/*
 * Closes the host activity when the finish button on the submitted-complaint screen is clicked.
 */
package app.ordersell;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {
    public final SubmittedComplainFragment fragment;
    public FinishClickListener(SubmittedComplainFragment fragment){this.fragment = fragment;}
    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
