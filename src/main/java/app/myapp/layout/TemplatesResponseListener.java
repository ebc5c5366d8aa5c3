/*
 * Turns the server's login-template reply into SampleItem objects for LoginTemplateFragment. On
 * success it replaces the fragment's components and rebuilds its pagers. A server error is shown
 * as a toast with the server's message. A reply that cannot be parsed is only logged.
 */
package app.myapp.layout;

import android.widget.Toast;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.SampleItem;

public class TemplatesResponseListener implements Response.Listener {
    private final LoginTemplateFragment fragment;

    public TemplatesResponseListener(LoginTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String content = (String) response;
        String.format("[%s][%s] %s", "view_templates_login", "RESPONSE", content);
        try {
            JSONObject object = new JSONObject(content);
            // A missing or non-boolean "error" key throws and lands in the catch block, so nothing
            // on screen changes.
            if (!object.getBoolean("error")) {
                // Only update when the response contains templates.
                if (!object.isNull("templates")) {
                    // The whole list is replaced rather than appended, with every item built for a
                    // container width of 0.
                    fragment.components = generateTemplates(object.getJSONArray("templates"), 0);
                    // Set up the pagers.
                    LoginTemplateFragment.setupPagers(fragment);
                }
            } else {
                // We have an error response from the server.
                String message = object.getString("error_msg");
                String.format("[%s][%s] %s", "view_templates_login", "ERROR", message);
                // The server's own message text is what the user sees.
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds one item per array entry and skips any entry that fails to parse. For example, if the
     * second of three entries is not an object, the result has two items, and the third entry
     * moves to index 1.
     */
    private ArrayList<SampleItem> generateTemplates(JSONArray array, int containerWidth) {
        ArrayList<SampleItem> samples = new ArrayList<>();
        for (int index = 0; index < array.length(); index++) {
            SampleItem item;
            try {
                // Create a new sample item and add it to our templates list.
                item =  new SampleItem(array.getJSONObject(index), containerWidth);
                samples.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return samples;
    }
}
