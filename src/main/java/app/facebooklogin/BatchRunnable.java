/*
 * Runs one of two deferred jobs chosen by kind. For kind 0 it validates a login result bundle and
 * reports the outcome to a CtaIconClickListener. For any other kind it wraps a metric record in a
 * new envelope and hands it, with the app state, to a dispatcher.
 */
package app.facebooklogin;

import android.os.Bundle;

import com.facebook.FacebookException;

import app.perf.MetricDispatcher;
import app.perf.model.AppState;
import app.perf.model.MetricEnvelope;
import app.perf.model.MetricRecord;

public final class BatchRunnable implements Runnable {
    /**
     * Picks the job in run(). The value 0 means login-result handling and every other value means
     * metric dispatch, so target, request and values must hold the matching types or the casts in
     * run() throw ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object request;
    public final Object values;

    public BatchRunnable(Object target, Object request, Object values, int kind) {
        this.kind = kind;
        this.target = target;
        this.request = request;
        this.values = values;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CtaIconClickListener handler = (CtaIconClickListener) target;
                ComponentEditorFragment.LoginRequest loginRequest = (ComponentEditorFragment.LoginRequest) this.request;
                Bundle bundle = (Bundle) values;
                // onComplete runs exactly once: with the bundle after validation passes, or with a
                // null bundle and the exception if validateResult throws.
                try {
                    handler.validateResult(loginRequest, bundle);
                    handler.onComplete(loginRequest, bundle, null);
                    break;
                } catch (FacebookException facebookException) {
                    handler.onComplete(loginRequest, null, facebookException);
                    break;
                }
            default:
                MetricDispatcher dispatcher = (MetricDispatcher) target;
                MetricRecord record = (MetricRecord) request;
                AppState appState = (AppState) values;
                MetricEnvelope.Builder builder = MetricEnvelope.newBuilder();
                builder.prepareWrite();
                MetricEnvelope.setRecord(builder.instance, record);
                dispatcher.dispatch(builder, appState);
                break;
        }
    }
}
