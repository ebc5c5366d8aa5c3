/*
 * Volley string request that saves a popup setting. Its headers carry a bearer token, the JSON
 * accept type and the language from the fragment's session. Its form parameters are built from the
 * fragment's check box and value field.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

import app.form.TextFieldHelper;

public class PopupFlagRequest extends StringRequest {
    public final MyAppPopupFragment fragment;

    public PopupFlagRequest(MyAppPopupFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> data = new HashMap<String, String>();
        // The check box state is sent as "1" when checked and "0" otherwise, never as true or
        // false.
        data.put("popup_flag", fragment.views.flagCheckBox.isChecked() ? "1" : "0");
        TextFieldHelper.putText(fragment.views.valueEdit, data, "popup_value");
        return data;
    }
}
