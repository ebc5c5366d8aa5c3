/*
 * On a successful reply with non-null data, builds the fragment's Product from "data", marks the
 * activity RESULT_OK and has the fragment bind it. A failure flag, null data or bad JSON leaves
 * the fragment unchanged and shows no message.
 */
package app.myapp3;

import android.app.Activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Product;

public class PluginResponseListener  implements Response.Listener{
    public final ShowPluginFragment fragment;

    public PluginResponseListener(ShowPluginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object responseString) {
        String response = (String) responseString;
        String.format("[%s][%s] %s", "view_show_plugin", "RESPONSE", response);

        try {
            JSONObject parent = new JSONObject(response);

            if (parent.getBoolean("success")) {
                if (!parent.isNull("data")) {
                    JSONObject child = parent.getJSONObject("data");

                    int view_plugin = 1;
                    // bindPlugin receives only the fragment, so the model is stored on the
                    // fragment before the call.
                    fragment.plugin = new Product(child, view_plugin);

                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    ShowPluginFragment.bindPlugin(fragment);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
