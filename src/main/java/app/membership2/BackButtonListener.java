/*
 * Click handler that closes the activity hosting the given membership status fragment when the
 * view is tapped.
 */
package app.membership2;

import android.view.View;

public class BackButtonListener implements View.OnClickListener {
    public final MembershipStatusFragment host;

    public BackButtonListener(MembershipStatusFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.getActivity().finish();
    }
}
