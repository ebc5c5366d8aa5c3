/*
 * Builds the submenu choices for SubmenuDialog from the load-list-submenu response, then asks the
 * dialog to populate its list. An error flag of true leaves owner.items untouched. Otherwise items
 * is replaced by a new list. Its first entry is a no-submenu item with a null uniqueId, followed
 * by each parsable entry of the items array.
 */
package app.ui;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ShopItem;

public class SubmenuResponseListener implements Response.Listener {
    public final SubmenuDialog owner;

    public SubmenuResponseListener(SubmenuDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final Object response) {
        final String responseString = (String) response;
        String.format("[%s][%s] %s", "load_list_submenu", "RESPONSE", responseString);
        try {
            final JSONObject jsonObject = new JSONObject(responseString);
            // Here the flag is named error, so true means failure, the reverse of the success flag
            // read by the other listeners.
            final boolean status = jsonObject.getBoolean("error");
            if (status) {
                String.format("[%s][%s] %s", "load_list_submenu", "ERROR", jsonObject.getString("error_msg"));
            } else {
                owner.items = new ArrayList<>();
                final ShopItem defaultSubmenu = new ShopItem();
                defaultSubmenu.uniqueId = null;
                defaultSubmenu.title = owner.context.getString(R.string.my_list_form_position_no_submenu);

                // insert default submenu
                owner.items.add(defaultSubmenu);

                // A missing or null items field still yields a list holding just the default
                // entry.
                if (!jsonObject.isNull("items")) {
                    final JSONArray itemsJSONArray = jsonObject.getJSONArray("items");

                    for (int i = 0; i < itemsJSONArray.length(); i++) {
                        // Each entry has its own try, so a malformed one is skipped and the rest
                        // still load. For example, three entries with a bad second one give the
                        // default plus two items.
                        try {
                            final ShopItem shopItem = new ShopItem(itemsJSONArray.getJSONObject(i), 14);
                            owner.items.add(shopItem);
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                }

                // populate data
                SubmenuDialog.populateList(owner);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
