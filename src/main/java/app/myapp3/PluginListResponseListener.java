/*
 * Parses the plugin list reply. When the top-level "success" boolean is true and "data" is a
 * non-null array, it replaces the fragment's plugins with Product.parseList's result, shows them
 * in a vertical list through a new adapter and sets the activity result to OK. A false success or
 * a missing "data" leaves the screen unchanged. Malformed JSON or a missing "success" key is
 * caught and its stack trace printed.
 */
package app.myapp3;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Product;
import app.myapp.ui.MyAppPluginAdapter;
import com.android.volley.Response;

public class PluginListResponseListener implements Response.Listener {
    public final MyAppPluginFragment fragment;

    public PluginListResponseListener(MyAppPluginFragment theFragment) { fragment = theFragment; }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;
        String requestType = "view_all_plugin";

        String.format("[%s][%s] %s", requestType, "RESPONSE", json);
        try {
            JSONObject responseObject = new JSONObject(json);
            // Holds the "success" value, so the branch below runs only when the server reports
            // success.
            boolean error = responseObject.getBoolean("success");

            if (error) {
                if (!responseObject.isNull("data")) {
                    JSONArray data = responseObject.getJSONArray("data");
                    // The fragment's list is replaced, not appended to, and the new adapter is
                    // given that same list.
                    fragment.plugins = Product.parseList(data);
                    MyAppPluginAdapter adapter = new MyAppPluginAdapter(fragment.getContext(), fragment.plugins, fragment.appVuid, fragment);

                    fragment.holder.pluginList.setAdapter(adapter);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getContext(), 1, false);
                    fragment.holder.pluginList.setLayoutManager (layoutManager);

                    // Setting RESULT_OK does not finish the activity; the caller receives the
                    // result when the activity later closes.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
