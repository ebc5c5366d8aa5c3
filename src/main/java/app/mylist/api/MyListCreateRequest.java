/*
 * Volley string request whose form body carries the user token, the language and the list's
 * component unique id, all taken from the activity.
 */
package app.mylist.api;

import com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

// Request view_my_list_info dengan parameter form token, hl, component_unique_id.
public class MyListCreateRequest extends StringRequest {

    /**
     * Kept so that getParams can read progressHelper and listData when the request is sent.
     */
    public final MyListCreateActivity activity;

    public MyListCreateRequest (
            MyListCreateActivity activity,
            int method,
            String url,
            Response.Listener responseListener,
            Response.ErrorListener errorListener
    ) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    // Isi parameter form (token, hl, component_unique_id).
    @Override
    public Map<String, String> getParams() {
        // The values are read at send time, so activity.listData and its componentUniqueId must be
        // set before the request is queued.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", activity.progressHelper.getUserToken());
        params.put("hl", activity.progressHelper.getLanguage());
        params.put("component_unique_id", activity.listData.componentUniqueId);
        return params;
    }

}
