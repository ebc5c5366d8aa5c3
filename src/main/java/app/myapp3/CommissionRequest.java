/*
 * Builds a Volley string request that sends one commission entry with JSON bearer-token headers.
 * The constructor captures the entry's values, while getHeaders and getParams read the owning
 * DriverIconFragment's session and app id each time Volley asks for them.
 */
package app.myapp3;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves a driver commission entry for the app whose id is owner.appUniqueId, sent as form fields.
 */
public class CommissionRequest extends StringRequest {

    public final DriverIconFragment owner;

    public final String operator;
    public final String name;
    public final String commission;
    public final boolean avoidTolls;
    public final int type;

    /**
     * Callers pass name before operator, the reverse of the field order; both are strings, so
     * swapping the two arguments would silently exchange the form fields.
     */
    public CommissionRequest(
            @NonNull final DriverIconFragment owner,
            final int method,
            final String url,
            final Response.Listener<String> ls,
            final Response.ErrorListener ls_err,
            final String name,
            final String operator,
            final String commission,
            final boolean avoidTolls,
            final int type
    ) {
        super(method, url, ls, ls_err);
        this.owner = owner;
        this.name = name;
        this.operator = operator;
        this.commission = commission;
        this.avoidTolls = avoidTolls;
        this.type = type;
    }

    @Override
    public Map<String, String> getHeaders() {
        final Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        // Built on each call, so a token abc gives the value Bearer abc; String.format prints a
        // null token as the text null.
        params.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        params.put("Accept-Language", owner.session.getLanguage());
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();
        params.put("unique_id", owner.appUniqueId);
        params.put("name", name);
        params.put("operator", operator);
        params.put("commission", commission);
        // Encoded as digits, so avoidTolls true sends avoid_tolls=1 and false sends 0.
        params.put("avoid_tolls", avoidTolls ? "1" : "0");
        // type is the vehicle slot position, which is also the courier type of that slot.
        params.put("type", String.valueOf(type));
        return params;
    }
}
