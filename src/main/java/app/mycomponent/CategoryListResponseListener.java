/*
 * Handles the server reply to the category list request. It parses the JSON text, and when
 * "success" is true and "data" is not null, it turns the "menus" and "generals" arrays into
 * section item lists on the fragment and then asks the fragment to rebuild its list. Both arrays
 * are read before either field is assigned, so a missing array leaves both lists unchanged. A
 * parse failure only prints the stack trace.
 */
package app.mycomponent;

import com.android.volley.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.SectionItem;

public class CategoryListResponseListener implements Response.Listener {
    public final MySegmentCategoryFragment fragment;

    public CategoryListResponseListener(MySegmentCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        final String responseText = (String) response;
        String.format("[%s][%s] %s", "view_list_category",
                "RESPONSE",
                responseText);
        try {
            JSONObject jsonObj = new JSONObject(responseText);
            boolean success = jsonObj.getBoolean("success");
            if (success && !jsonObj.isNull("data")) {
                JSONObject dataObj = jsonObj.getJSONObject("data");
                JSONArray componentArray = dataObj.getJSONArray("menus");
                JSONArray groupArray = dataObj.getJSONArray("generals");
                this.fragment.items = SectionItem.parseHeaderList(componentArray);
                this.fragment.generalItems = SectionItem.parseHeaderList(groupArray);
                MySegmentCategoryFragment.populateList(this.fragment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
