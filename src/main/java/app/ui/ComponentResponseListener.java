/*
 * Volley success handler that loads the component list into MenuSegmentBottomSheet. The response
 * is a JSON string. When success is true and data is present, the parsed components replace
 * owner.items. The list, title and use button are shown if there is at least one component, and a
 * new adapter and a vertical layout manager are attached. The use button then opens the segment
 * form. A false success flag or a null data field leaves the sheet unchanged.
 */
package app.ui;

import com.android.volley.Response;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter2.ComponentSegmentAdapter;
import app.model.ScreenComponent;

public class ComponentResponseListener implements Response.Listener {
    public final MenuSegmentBottomSheet owner;

    public ComponentResponseListener(MenuSegmentBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final Object response) {
        final String responseString = (String) response;
        String.format("[%s][%s] %s", "get_all_component", "RESPONSE", responseString);

        try {
            final JSONObject jsonObject = new JSONObject(responseString);
            final boolean status = jsonObject.getBoolean("success");

            if (status) {
                if (!jsonObject.isNull("data")) {
                    final JSONArray menuArray = jsonObject.getJSONArray("data");
                    owner.items = ScreenComponent.parseComponents(menuArray);

                    // With zero items the visibilities stay as they were, but the adapter and the
                    // click handler are still replaced.
                    if(owner.items.size() != 0) {
                        owner.views.menuList.setVisibility(View.VISIBLE);
                        owner.views.menuTitleText.setVisibility(View.VISIBLE);
                        owner.views.useButton.setVisibility(View.VISIBLE);
                        owner.views.emptyText.setVisibility(View.GONE);
                    }
                    final ComponentSegmentAdapter segmentAdapter = new ComponentSegmentAdapter(owner.getActivity(), owner.items, owner);
                    owner.views.menuList.setAdapter(segmentAdapter);
                    owner.views.menuList.setLayoutManager(new LinearLayoutManager(owner.getActivity(), RecyclerView.VERTICAL, false));

                    owner.views.useButton.setOnClickListener(new OpenSegmentFormClickListener(owner));
                }
            }
        } catch (JSONException ex) {
            // Malformed JSON is only printed, so the sheet keeps its earlier contents.
            ex.printStackTrace();
        }
    }
}
