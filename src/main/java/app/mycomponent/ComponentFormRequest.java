/*
 * Sends the map form's fields as an authenticated request. The headers carry JSON accept, a bearer
 * token and the language from the owner's session. The body parameters are read from the owner's
 * views and location fields when Volley calls getParams. The name, coordinates, main-address flag,
 * place name, description and list id are all taken at send time.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import app.product.ui.CtaHelper;
import app.form.TextFieldHelper;

import java.util.HashMap;
import java.util.Map;

public class ComponentFormRequest extends StringRequest {

    public final MyMapFormFragment owner;

    public ComponentFormRequest(MyMapFormFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        String token = owner.session.getBearerToken();
        headers.put("Authorization", String.format("Bearer %s", token));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The checkbox is sent as one of these two resource strings, so the server receives
        // whatever text those resources hold, not a Java boolean.
        String optionTrue = owner.getString(R.string.flag_true);
        String optionFalse = owner.getString(R.string.flag_false);

        // The name key is added only for non-null text, and the helper decides what is written for
        // it.
        if (owner.views.nameInput.getText() != null) {
            TextFieldHelper.putText(owner.views.nameInput, params, "name");
        }
        params.put("lat", String.valueOf(owner.latitude));
        params.put("lng", String.valueOf(owner.longitude));

        params.put("main_address", owner.views.mainAddressCheck.isChecked() ? optionTrue : optionFalse);
        params.put("address", owner.placeName);

        // An empty field still returns a non-null Editable, so the helper runs. The explicit empty
        // string only covers a null Editable.
        if (owner.views.descriptionInput.getText() != null) {
            CtaHelper.putText(owner.views.descriptionInput, params, "description");
        } else {
            params.put("description", "");
        }

        // list_uid is always present, sent as an empty string when no icon name has been chosen.
        if (owner.iconName != null) {
            params.put("list_uid", owner.iconName);
        } else {
            params.put("list_uid", "");
        }

        return params;
    }
}
