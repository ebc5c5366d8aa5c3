package app.myapp;

import android.widget.Toast;

import app.events.EventContext;
import app.settings.CartServiceFormFragment;
import app.settings.CheckoutFragment;
import app.settings.MembershipPricingUtils;
import app.sync.Guard;
import app.upload.Uploader;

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
public final class TagErrorListener implements Response.ErrorListener, Guard.Task, MembershipPricingUtils {
    public final Object tag;
    public final Object fragment;

    public TagErrorListener(Object obj, Object obj2) {
        this.tag = obj;
        this.fragment = obj2;
    }

    @Override
    public final Object load() {
        // As a Guard.Task, tag is an Uploader and fragment the EventContext whose events are
        // loaded.
        Uploader uploader = (Uploader) this.tag;
        EventContext eventContext = (EventContext) this.fragment;
        return uploader.eventStore.loadEvents(eventContext);
    }

    @Override
    public final void release(CheckoutFragment checkoutFragment) {
        io.sentry.android.core.e integration = (io.sentry.android.core.e) this.tag;
        // tag is only checked for null here; fragment is the form compared against the current
        // one.
        CartServiceFormFragment form = (CartServiceFormFragment) this.fragment;
        Objects.requireNonNull(integration);
        // Clear only if the current value is still this one.
        synchronized (checkoutFragment.lock) {
            // The comparison is by reference, so an equal but distinct form is left in place.
            if (checkoutFragment.current == form) {
                checkoutFragment.clear();
            }
            return;
        }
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
