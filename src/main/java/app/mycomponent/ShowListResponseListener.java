/*
 * Applies one page of a list response to MyComponentListItemsFragment, with the index passed at
 * construction selecting the mode. Index 0 rebuilds owner.component from the reply's data and
 * calls initFromComponent before adding items; index 1 only adds items. Any other index parses the
 * reply but changes no items. In both modes, page, totalPages and pageSize are copied from
 * data.list, the list's "data" array is added to owner.listItems, and renderList redraws. Each
 * outcome, including a JSONException, ends with updateReloadButton.
 */
package app.mycomponent;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ScreenComponent;
import app.model.ShopItem;

public class ShowListResponseListener implements Response.Listener {

    public final MyComponentListItemsFragment owner;
    public final int index;

    public ShowListResponseListener(MyComponentListItemsFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;

        // The log line is formatted but not written.
        String.format("[%s][%s] %s", "show_list", "RESPONSE", json);

        try {
            JSONObject jsonObject = new JSONObject(json);

            // A success with null "data" changes nothing but the reload button.
            if (jsonObject.getBoolean("success")) {
                if (!jsonObject.isNull("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");

                    if (index == 0) {
                        owner.component = new ScreenComponent(data, 4);
                        MyComponentListItemsFragment.initFromComponent(owner);

                        // Pagination is copied only when "list" is present, but the append below
                        // reads data.list in all cases. A reply with a null list therefore goes to
                        // the catch before any item is added.
                        if (!data.isNull("list")) {
                            JSONObject list = data.getJSONObject("list");
                            owner.page = list.getInt("current_page");
                            owner.totalPages = list.getInt("last_page");
                            owner.pageSize = list.getInt("per_page");
                        }

                        ShopItem.appendChildItems(data.getJSONObject("list").getJSONArray("data"), owner.listItems);
                        owner.renderList();
                    } else if (index == 1) {
                        if (!data.isNull("list")) {
                            JSONObject list = data.getJSONObject("list");
                            owner.page = list.getInt("current_page");
                            owner.totalPages = list.getInt("last_page");
                            owner.pageSize = list.getInt("per_page");
                        }

                        ShopItem.appendChildItems(data.getJSONObject("list").getJSONArray("data"), owner.listItems);
                        owner.renderList();
                    }

                    MyComponentListItemsFragment.updateReloadButton(owner);
                } else {
                    MyComponentListItemsFragment.updateReloadButton(owner);
                }
            } else {
                // getString throws if "message" is absent, and the catch then handles the reply
                // without a toast.
                String errorMsg = jsonObject.getString("message");
                String.format("[%s][%s] %s", "show_list", "ERROR", errorMsg);
                Toast.makeText(owner.getContext(), errorMsg, Toast.LENGTH_LONG).show();

                MyComponentListItemsFragment.updateReloadButton(owner);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            MyComponentListItemsFragment.updateReloadButton(owner);
        }
    }

}
