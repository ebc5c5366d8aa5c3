/*
 * Builds the form-encoded body for the driver update from the fragment's views and its
 * vehicleTypes list, sending the same session-based headers as the other requests. Each text field
 * is added only when its getText is non-null, and TextFieldHelper writes the value. Two
 * comma-separated id lists are built from vehicleTypes: one from the active choices and one from
 * the visible choices.
 */
package app.driver;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.model.Choice;
import app.form.TextFieldHelper;

public class DriverUpdateRequest extends StringRequest {
    public final DriverFormFragment fragment;

    public DriverUpdateRequest(DriverFormFragment fragment,
                               final int method,
                               final String url,
                               final Response.Listener responseListener,
                               final Response.ErrorListener errorListener){
        super(method, url, responseListener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String,String> getHeaders() {
        final Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");

        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());

        return headers;
    }

    @Override
    public Map<String,String> getParams() {
        String types = "";
        String typesActiveFlag = "";

        final Map<String,String> params = new HashMap<>();
        // The null guard only skips a field whose Editable is missing; putText decides what is
        // stored for the key.
        if (fragment.views.nameInput.getText() != null) {
            TextFieldHelper.putText(fragment.views.nameInput, params, "name");
        }

        if (fragment.views.licensePlateInput.getText() != null) {
            TextFieldHelper.putText(fragment.views.licensePlateInput, params, "driver_license_plate");
        }

        if (fragment.views.modelInput.getText() != null) {
            TextFieldHelper.putText(fragment.views.modelInput, params, "driver_model");
        }

        // Ids are joined with a leading comma, which is cut off before sending
        for (Choice vehicle : fragment.vehicleTypes) {
            if (vehicle != null && vehicle.label != null && vehicle.active) {
                types += "," + vehicle.id;
            }
        }

        if (types.length() > 0) {
            // Example: active ids 3 and 7 give ",3,7", which is sent as "3,7". When no choice is
            // active, the key is left out entirely.
            params.put("driver_types", types.substring(1));
        }

        // This list collects visible choices, not active ones, and goes under the active-flag key.
        for (Choice vehicle : fragment.vehicleTypes) {
            if (vehicle != null && vehicle.label != null && vehicle.visible) {
                typesActiveFlag += "," + vehicle.id;
            }
        }

        if (typesActiveFlag.length() > 0) {
            params.put("driver_types_active_flag", typesActiveFlag.substring(1));
        } else {
            // With no visible choice the key is still sent, holding a lone comma, unlike
            // driver_types, which is omitted.
            params.put("driver_types_active_flag", ",");
        }

        if (fragment.views.emailInput.getText() != null) {
            TextFieldHelper.putText(fragment.views.emailInput, params, "email");
        }

        return params;
    }
}
