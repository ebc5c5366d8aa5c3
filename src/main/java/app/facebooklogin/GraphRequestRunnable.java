/*
 * Processes a login result for a service login handler: the extras are processed and then reported
 * as a success, and failures become a single error callback. A FacebookServiceException supplies
 * the error type, message and code from its RequestError, while any other FacebookException passes
 * only its message.
 */
package app.facebooklogin;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookServiceException;

import app.facebookcore.RequestError;

public final class GraphRequestRunnable implements Runnable {
    public final ServiceLoginHandler owner;
    public final ComponentEditorFragment.LoginRequest request;
    public final Bundle extras;

    public GraphRequestRunnable(ServiceLoginHandler handler, ComponentEditorFragment.LoginRequest loginRequest, Bundle bundle) {
        owner = handler;
        request = loginRequest;
        extras = bundle;
    }

    @Override
    public final void run() {
        ServiceLoginHandler handler = owner;
        ComponentEditorFragment.LoginRequest request = this.request;
        Bundle extras = this.extras;
        try {
            handler.processExtras(request, extras);
            handler.handleSuccess(request, extras);
        } catch (FacebookServiceException facebookServiceException) {
            RequestError requestError = facebookServiceException.o;
            handler.handleError(request, requestError.errorType, requestError.getErrorMessage(), String.valueOf(requestError.errorCode));
        } catch (FacebookException facebookException) {
            handler.handleError(request, null, facebookException.getMessage(), null);
        }
    }
}
