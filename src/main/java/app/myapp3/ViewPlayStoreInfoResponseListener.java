/*
 * Copies values from the "data" object of a successful JSON reply into the fragment's store
 * fields: storeUrl gets "url_youtube", storeStatus "url_blog", storeMessage "phone", storeLabel
 * "view_uid" and storeNote "telegram". A failed reply or null data changes nothing and shows
 * nothing.
 */
package app.myapp3;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewPlayStoreInfoResponseListener implements Response.Listener<String> {

    public final PlayStoreFragment fragment;

    public ViewPlayStoreInfoResponseListener(PlayStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {

        String.format("[%s][%s] %s", "view_play_store_info", "RESPONSE", response);

        JSONObject object;

        try {
            object = new JSONObject(response);

            boolean result = object.getBoolean("success");

            if (result && !object.isNull("data")) {
                JSONObject data = object.getJSONObject("data");

                // Fields are set in this order, and a missing key throws. Example: if "phone" is
                // absent, storeUrl and storeStatus are already updated, while storeMessage,
                // storeLabel and storeNote keep their previous values.
                this.fragment.storeUrl = data.getString("url_youtube");
                this.fragment.storeStatus = data.getString("url_blog");
                this.fragment.storeMessage = data.getString("phone");
                this.fragment.storeLabel = data.getString("view_uid");
                this.fragment.storeNote = data.getString("telegram");
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }

    }


}
