/*
 * Volley string request that adds a JSON Accept header, a bearer Authorization header and an
 * Accept-Language header, taken from the activity's progressHelper.
 */
package app.mylist.api;

import java.util.HashMap;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;

import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

// Request view_my_list dengan header Accept, Authorization Bearer dan Accept-Language.
public class MyListUpdateRequest extends StringRequest {

    /**
     * Kept so the headers are read from progressHelper at send time.
     */
    public final MyListUpdateActivity activity;

    public MyListUpdateRequest (
            MyListUpdateActivity activity,
            int method,
            String url,
            Response.Listener responseListener,
            Response.ErrorListener errorListener
        ) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    // Isi header Accept, Authorization Bearer, Accept-Language dari progressHelper.
    @Override
    public Map<String, String> getHeaders() {
        // A fresh map on each call, so a changed token or language is used; for a token t the
        // Authorization value is "Bearer t".
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", activity.progressHelper.getBearerToken()));
        headers.put("Accept-Language", activity.progressHelper.getLanguage());
        return headers;
    }

}
