/*
 * A Volley string request that saves a map location component built in MyMapCreateFormFragment.
 * Headers carry a bearer token and the language from the form's session manager. The form body is
 * read from the fragment's fields when Volley asks for the params, so it reflects their values at
 * send time, not at construction.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.util.HashMap;
import java.util.Map;
import app.form.TextFieldHelper;

public class MapCreateComponentSaveRequest extends StringRequest {

    public final MyMapCreateFormFragment form;

    public MapCreateComponentSaveRequest(MyMapCreateFormFragment form,
                                 int method,
                                 String url,
                                 Response.Listener responseListener,
                                 Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.form = form;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", form.sessionManager.getBearerToken()));
        headers.put("Accept-Language", form.sessionManager.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        // The main_address flag is sent as whatever these two string resources contain, not as a
        // literal true or false.
        String flagTrue = form.getString(R.string.flag_true);
        String flagFalse = form.getString(R.string.flag_false);

        params.put("component_uid", form.componentId);
        if (form.views.name.getText() != null) {
            TextFieldHelper.putText(form.views.name, params, "name");
        }
        // Coordinates are sent as plain decimal text, for example latitude 12.5 becomes "12.5".
        params.put("lat", String.valueOf(form.latitude));
        params.put("lng", String.valueOf(form.longitude));
        params.put("main_address", form.views.mainAddress.isChecked()
                ? flagTrue
                : flagFalse);
        params.put("address", form.placeName);

        // If getText() is null, the description is still sent as an empty string. The name, by
        // contrast, is left out entirely in that case.
        if (form.views.descriptionLocation.getText() != null) {
            app.product.ui.CtaHelper.putText(form.views.descriptionLocation, params, "description");
        } else {
            params.put("description", "");
        }

        // list_uid is likewise always present and falls back to an empty string.
        if (form.appUid != null) {
            params.put("list_uid", form.appUid);
        } else {
            params.put("list_uid", "");
        }

        return params;
    }

}
