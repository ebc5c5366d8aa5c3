/*
 * Opens the fragment's codename dialog on click, first handing it the fragment's active request,
 * session manager and app id so the dialog works with the fragment's current state.
 */
package app.myapp3;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class ChangeCodenameClickListener implements View.OnClickListener {
    public final MyAppFormFragment fragment;

    public ChangeCodenameClickListener(MyAppFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment has no context, and the show call below casts that context to
        // AppCompatActivity, so the click is ignored instead.
        if (fragment.getContext() == null) return;
        fragment.codenameDialog.request = fragment.activeRequest;
        fragment.codenameDialog.session = fragment.sessionManager;
        fragment.codenameDialog.codename = fragment.appId;
        fragment.codenameDialog.show(((AppCompatActivity)fragment.getContext()).getSupportFragmentManager(), "change_codename");
    }
}
