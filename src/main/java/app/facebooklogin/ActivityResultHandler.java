package app.facebooklogin;

import android.content.Intent;

import app.facebookcallback.CallbackRegistry;

public final class ActivityResultHandler implements CallbackRegistry.Callback {
    public final AuthManager owner;

    /**
     * Creates an instance of {@link ActivityResultHandler} associated with the provided
     * {@link AuthManager}.
     *
     * @param authManager The {@link AuthManager} associated with this result handler.
     */
    public ActivityResultHandler(AuthManager authManager) {
        owner = authManager;
    }

    /** Handles the callback from the launched activity. */
    @Override
    public final boolean onActivityResult(int resultCode, Intent intent) {
        AuthManager manager = owner;
        // No callback is passed, so the defaulted overload supplies the rest; true is returned
        // whatever the result code.
        AuthManager.handleActivityResult$default(manager, resultCode, intent, null, 4, null);
        return true;
    }
}
