/*
 * Handles the industry category list response: it parses the data array into KeyValueItem entries,
 * replaces the fragment's list and adapter, attaches that adapter to the category spinner, then
 * binds the fragment's listeners.
 */
package app.ui;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.KeyValueItem;
import app.myapp.ui.IndustryCategoryAdapter;

public class IndustryCategoryResponseListener implements Response.Listener {

    private final IndustryFragment fragment;

    public IndustryCategoryResponseListener(IndustryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;
        String.format("[%s][%s] %s", "list_industry_category", "RESPONSE", json);
        try {
            JSONObject obj = new JSONObject(json);
            // getBoolean throws when success is absent, landing in the outer catch; success false
            // or a null data field also leaves the spinner as it was.
            boolean success = obj.getBoolean("success");
            if (success && !obj.isNull("data")) {
                JSONArray arr = obj.getJSONArray("data");
                ArrayList<KeyValueItem> items = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    // Each element is parsed on its own, so a bad one is skipped: five elements
                    // with the second malformed give four items.
                    try {
                        items.add(new KeyValueItem(arr.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                fragment.industries = items;
                fragment.adapter = new IndustryCategoryAdapter(
                        fragment.context,
                        R.layout.list_industry_category,
                        fragment.industries);
                // The same row layout serves both the closed spinner and its dropdown.
                fragment.adapter.setDropDownViewResource(R.layout.list_industry_category);
                fragment.views.categorySpinner.setAdapter(fragment.adapter);
                // Listeners are bound only on a successful response and only after the spinner has
                // its new adapter.
                IndustryFragment.bindListeners(fragment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
