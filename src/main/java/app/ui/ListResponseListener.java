/*
 * Parses a JSON reply into ShopItem objects, stores them as the owner dialog's items and then
 * reapplies its filter.
 */
package app.ui;

import com.android.volley.Response;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ShopItem;

public class ListResponseListener implements Response.Listener {

    public final SelectMyAppDialog owner;

    public ListResponseListener(SelectMyAppDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the body arrives as a String, as a StringRequest delivers it.
        String res = (String) response;
        String.format("[%s][%s] %s", "load_my_list_all", "RESPONSE", res);
        try {
            JSONObject json = new JSONObject(res);
            // A missing or false success flag takes the failure branch. Success without data
            // leaves the current list untouched.
            boolean success = !json.isNull("success") && json.getBoolean("success");
            if (success) {
                if (!json.isNull("data")) {
                    JSONArray data = json.getJSONArray("data");
                    ArrayList<ShopItem> list = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        try {
                            // Each entry is parsed on its own, so a malformed element is printed
                            // and skipped while the rest still load.
                            list.add(new ShopItem(data.getJSONObject(i), 16));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    owner.items = list;
                    // Runs after the assignment so the filter works on the new list.
                    SelectMyAppDialog.applyFilter(owner);
                }
            } else {
                String.format("[%s][%s] %s", "load_my_list_all", "ERROR", json.getString("error_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
