package app.myapp;

import android.widget.Toast;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import io.sentry.ITransaction;
import io.sentry.Integration;
import io.sentry.Scope;
import io.sentry.ScopeCallback;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The meaning of tag and fragment depends on which interface method is called. Each method casts
 * them differently, so call only the one that matches the constructor arguments.
 */
public final class TagErrorListener implements Response.ErrorListener, SynchronizationGuard.CriticalSection<Object>, ScopeCallback {
    public final Object tag;
    public final Object fragment;

    public TagErrorListener(Object tag, Object fragment) {
        this.tag = tag;
        this.fragment = fragment;
    }

    @Override
    public final Object execute() {
        // As a CriticalSection, tag is the EventStore and fragment the TransportContext whose events are
        // loaded.
        EventStore eventStore = (EventStore) this.tag;
        TransportContext transportContext = (TransportContext) this.fragment;
        return eventStore.loadBatch(transportContext);
    }

    @Override
    public final void run(Scope scope) {
        Integration integration = (Integration) this.tag;
        // tag is only checked for null here; fragment is the transaction compared against the current
        // transaction.
        ITransaction transaction = (ITransaction) this.fragment;
        Objects.requireNonNull(integration);
        // Clear only if the current value is still this one.
        scope.withTransaction(current -> {
            // The comparison is by reference, so an equal but distinct transaction is left in place.
            if (current == transaction) {
                scope.clearTransaction();
            }
            return;
        });
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // For a network error, tag is the request tag used in the log line and fragment the
        // MyAppProductFragment that shows the toast.
        String tagStringReq = (String) this.tag;
        MyAppProductFragment productFragment = (MyAppProductFragment) this.fragment;
        NetworkResponse response = volleyError.networkResponse;
        if ((response != null ? response.data : null) != null) {
            byte[] data = response.data;
            String body = new String(data, StandardCharsets.UTF_8);
            try {
                JSONObject json = new JSONObject(body);
                if (!json.isNull("message")) {
                    String message = json.getString("message");
                    // The formatted log line is not used further.
                    String.format("[%s][%s] %s", tagStringReq, "ERROR", message);
                    Toast.makeText(productFragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
