package app.facebooklogin;

import android.content.Intent;

import app.facebookcallback.CallbackRegistry;
import app.facebookcore.LoginCallback;

public final class PendingActivityResultHandler implements CallbackRegistry.Callback {
    public final AuthManager owner;
    public final LoginCallback pendingRequest;

    /**
     * Creates an instance of {@link PendingActivityResultHandler} associated with the provided
     * {@link AuthManager} and {@link LoginCallback}.
     *
     * @param authManager The {@link AuthManager} associated with this result handler.
     * @param callback The {@link LoginCallback} passed on with the activity result.
     */
    public PendingActivityResultHandler(AuthManager authManager, LoginCallback callback) {
        owner = authManager;
        pendingRequest = callback;
    }

    /** Handles the callback from the launched activity. */
    @Override
    public final boolean onActivityResult(int resultCode, Intent intent) {
        AuthManager manager = owner;
        LoginCallback callback = pendingRequest;
        // Unlike ActivityResultHandler, this passes the callback stored at construction, so the
        // result reaches that callback; true is returned for every result code.
        manager.handleActivityResult(resultCode, intent, callback);
        return true;
    }
}
