/*
 * Click handler that closes the screen by finishing the activity hosting the given
 * WithdrawSubmittedFragment.
 */
package app.account;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final WithdrawSubmittedFragment fragment;

    public CloseClickListener(WithdrawSubmittedFragment withdrawSubmittedFragment) {
        fragment = withdrawSubmittedFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
