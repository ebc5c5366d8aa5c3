/*
 * Builds the driver icon save request. All of CommissionRequest's constructor arguments pass
 * through unchanged, and the icon string is sent as one more form field.
 */
package app.myapp3;

import com.android.volley.Response;

import java.util.Map;

/**
 * The driver icon save of CommissionRequest with the new icon image added as base64 text.
 */
public class DriverIconUploadRequest extends CommissionRequest {
    public final String icon;

    public DriverIconUploadRequest(DriverIconFragment owner, int method, String url, Response.Listener<String> ls, Response.ErrorListener ls_err,
                                   String name, String operator, String commission, boolean avoidTolls, int type, String icon) {
        super(owner, method, url, ls, ls_err, name, operator, commission, avoidTolls, type);
        this.icon = icon;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        // Added after the parent's fields, so an icon key set by the parent would be replaced by
        // this value.
        params.put("icon", icon);
        return params;
    }
}
