/*
 * Parses the icon recommendation response, appends one IconItem per data entry to the owner's
 * items, and binds them to the dialog's list as a four-column grid.
 */
package app.ui;

import com.android.volley.Response;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter2.RecommendationCtaAdapter;
import app.model.IconItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendedIconResponseListener implements Response.Listener {
    public final CtaButtonFormDialog owner;

    public RecommendedIconResponseListener(CtaButtonFormDialog owner){
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String body = (String) response;
        String.format("[%s][%s] %s", "view_icon_recommendation", "RESPONSE", body);

        try {
            JSONObject jsonResponse = new JSONObject(body);

            // getBoolean throws when success is missing, so the handler lands in the JSONException
            // catch and the list isn't updated.
            boolean success = jsonResponse.getBoolean("success");

            if (success && !jsonResponse.isNull("data")) {
                JSONArray data = jsonResponse.getJSONArray("data");

                for (int i = 0; i < data.length(); i++) {
                    IconItem item = new IconItem(data.getJSONObject(i));
                    // Items are appended, so a second response adds to those already in the
                    // owner's list.
                    owner.items.add(item);
                }

                RecommendationCtaAdapter adapter = new RecommendationCtaAdapter(owner.getActivity(), owner.items, 1);
                // The adapter gets a reference back to the dialog so it can act on the dialog.
                adapter.ctaDialog = owner;
                owner.binding.iconRecommendationList.setAdapter(adapter);
                // Four icons per row.
                GridLayoutManager layoutManager = new GridLayoutManager(owner.getContext(), 4);
                owner.binding.iconRecommendationList.setLayoutManager(layoutManager);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
