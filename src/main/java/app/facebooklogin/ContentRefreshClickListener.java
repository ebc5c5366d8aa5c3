/*
 * Dialog button handler that swaps the fragment's dialog content for the view built by
 * initializeContentView(false), then restarts login with the fragment's pending request.
 */
package app.facebooklogin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public final class ContentRefreshClickListener implements DialogInterface.OnClickListener {
    public final AccountDiscussionFragment owner;

    public ContentRefreshClickListener(AccountDiscussionFragment accountDiscussionFragment) {
        owner = accountDiscussionFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AccountDiscussionFragment fragment = owner;
        View loadingView = fragment.initializeContentView(false);
        Dialog dialog = fragment.dialog;
        // The dialog and the pending request are null-checked separately, so login still restarts
        // when there is no dialog.
        if (dialog != null) {
            dialog.setContentView(loadingView);
        }
        ComponentEditorFragment.LoginRequest request = fragment.pendingRequest;
        if (request != null) {
            fragment.startLogin(request);
        }
    }
}
