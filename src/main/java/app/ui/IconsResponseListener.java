/*
 * Parses a Volley icon-recommendation response into IconItem objects added to the create dialog's
 * items list. It then puts a new RecommendationCtaAdapter over that list on the dialog's icon
 * RecyclerView, laid out as a four-column grid. The dialog becomes the adapter's item listener, so
 * selections go back to it.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter2.RecommendationCtaAdapter;
import app.model.IconItem;
import com.android.volley.Response;

public class IconsResponseListener implements Response.Listener<String> {

    public final CtaButtonCreateDialog fragment;

    public IconsResponseListener(CtaButtonCreateDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "view_icon_recommendation", "RESPONSE", response);
        try {
            JSONObject data = new JSONObject(response);
            // Nothing is shown unless success is true and data is non-null. A missing or malformed
            // field throws JSONException, which is only printed.
            if (data.getBoolean("success")) {
                if (!data.isNull("data")) {
                    JSONArray jsonArray = data.getJSONArray("data");
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(index);
                        IconItem iconItem = new IconItem(jsonObject);
                        // Items are added to whatever the list already holds; nothing here clears
                        // it first.
                        fragment.items.add(iconItem);
                    }
                    RecommendationCtaAdapter adapter = new RecommendationCtaAdapter(fragment.getActivity(), fragment.items, 0);
                    adapter.itemListener = fragment;
                    fragment.viewHolder.iconList.setAdapter(adapter);
                    // Four columns per row, so 10 icons fill three rows of 4, 4 and 2.
                    GridLayoutManager layoutManager = new GridLayoutManager(fragment.getContext(), 4);
                    fragment.viewHolder.iconList.setLayoutManager(layoutManager);
                }
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }
}
