/*
 * Parses the template-list reply into Template models stored on the template fragment, then sets
 * up that fragment's pagers. A reply marked unsuccessful shows its error text as a short toast.
 */
package app.myapp.layout;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Template;

public class TemplateListResponseListener implements Response.Listener {

    public final MyAppTemplateFragment fragment;

    public TemplateListResponseListener(MyAppTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;

        String.format("[%s][%s] %s", "view_templates", "RESPONSE", res);

        try {
            JSONObject jsonObject = new JSONObject(res);
            boolean success = jsonObject.getBoolean("success");

            if (success) {
                if (!jsonObject.isNull("data")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // A fresh list replaces the old one only when data is present; with null data,
                    // the previous templates and pagers stay as they were.
                    fragment.templates = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each entry is parsed on its own, so one bad item is skipped and the rest
                        // still load.
                        try {
                            JSONObject jsonChild = jsonArray.getJSONObject(i);
                            Template t = new Template(jsonChild, 0);
                            fragment.templates.add(t);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    MyAppTemplateFragment.setupPagers(fragment);
                }
            } else {
                // Failure replies carry their text under error_msg; if that key is absent,
                // getString throws and the outer catch handles it without a toast.
                String errorMsg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "view_templates", "ERROR", errorMsg);

                Context context = fragment.getContext();
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
