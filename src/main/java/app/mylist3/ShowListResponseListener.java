/*
 * Handles one page of the place list. On success it copies the paging fields into the owner
 * fragment, passes the page's items along with owner.listItems to ShopItem.appendChildItems, and
 * shows the list. Each branch, including server failure and malformed JSON, calls
 * updateReloadButton so the button reflects the latest result.
 */
package app.mylist3;

import android.widget.Toast;

import com.android.volley.Response;

import app.model.ShopItem;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowListResponseListener implements Response.Listener {
    public final MyListPlaceFragment owner;

    public ShowListResponseListener(MyListPlaceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        String.format("[%s][%s] %s", "show_list", "RESPONSE", result);

        try {
            JSONObject responseObj = new JSONObject(result);

            if (responseObj.getBoolean("success")) {
                if (!responseObj.isNull("data")) {
                    JSONObject data = responseObj.getJSONObject("data");
                    if (!data.isNull("list")) {
                        JSONObject listObj = data.getJSONObject("list");
                        owner.page = listObj.getInt("current_page");
                        owner.maxPage = listObj.getInt("last_page");
                        owner.minItemCount = listObj.getInt("per_page");
                    }

                    // This reads data.list directly. If list is null, the paging fields above were
                    // skipped, getJSONObject throws, and the catch still refreshes the reload
                    // button.
                    ShopItem.appendChildItems(data.getJSONObject("list")
                            .getJSONArray("data"), owner.listItems);
                    owner.showListLayout();

                    MyListPlaceFragment.updateReloadButton(owner);
                } else {
                    MyListPlaceFragment.updateReloadButton(owner);
                }
            } else {
                String errorMsg = responseObj.getString("message");
                String.format("[%s][%s] %s", "show_list", "ERROR", errorMsg);

                Toast.makeText(owner.getContext(), errorMsg, Toast.LENGTH_LONG).show();

                MyListPlaceFragment.updateReloadButton(owner);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            MyListPlaceFragment.updateReloadButton(owner);
        }
    }
}
