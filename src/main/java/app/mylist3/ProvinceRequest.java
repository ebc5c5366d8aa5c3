/*
 * A Volley request for the city picker that posts the user token, the language and the currently
 * chosen province id, all read from the owner at send time.
 */
package app.mylist3;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ProvinceRequest extends StringRequest {

    private final CityPickerFragment owner;

    public ProvinceRequest(CityPickerFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        // The province id is sent as its decimal string.
        params.put("province", String.valueOf(owner.myList.provinceId));

        return params;
    }
}
