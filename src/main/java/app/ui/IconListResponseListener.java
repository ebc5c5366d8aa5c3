/*
 * Parses the icon list reply for an IconRecommendationSheet. Each data entry becomes an IconItem
 * appended to the sheet's recommendations. The sheet's RecyclerView then gets a new
 * IconRecommendationAdapter laid out in a four-column grid. An unsuccessful reply or null data
 * leaves the view untouched, and parse errors are only printed.
 */
package app.ui;

import com.android.volley.Response;
import androidx.recyclerview.widget.GridLayoutManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.IconItem;
import app.myapp.ui.IconRecommendationAdapter;

public class IconListResponseListener implements Response.Listener {
    public final IconRecommendationSheet fragment;

    public IconListResponseListener(IconRecommendationSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        String.format("[%s][%s] %s", "view_icon", "RESPONSE", response);
        try {
            JSONObject jsonResponse = new JSONObject(response);
            boolean success = jsonResponse.getBoolean("success");
            if (success) {
                if (!jsonResponse.isNull("data")) {
                    JSONArray jsonData = jsonResponse.getJSONArray("data");
                    for (int i = 0; i < jsonData.length(); i++) {
                        // Items are appended to whatever the list already holds. If an entry fails
                        // to parse, the entries before it stay in the list but no adapter is set.
                        fragment.recommendations.add(new IconItem(jsonData.getJSONObject(i)));
                    }
                    // A new adapter and layout manager are set on every successful reply,
                    // replacing any earlier ones.
                    IconRecommendationAdapter adapter =
                            new IconRecommendationAdapter(fragment.getActivity(),
                                    fragment.recommendations, fragment.api, fragment);
                    fragment.views.recyclerView.setAdapter(adapter);
                    GridLayoutManager lm = new GridLayoutManager(fragment.getContext(), 4);
                    fragment.views.recyclerView.setLayoutManager(lm);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
