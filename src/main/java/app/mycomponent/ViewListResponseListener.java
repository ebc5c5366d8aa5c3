/*
 * Handles the JSON reply to a view_my_component_list request and writes it into a
 * MyComponentFormFragment. When error is false and component is present, requestType picks the
 * action. Type 0 builds the ScreenComponent, copies its visibility into pendingAction, rebuilds
 * the menu and shows the component. Type 1 replaces the item list from list.data, and type 2
 * appends items from list. Types 1 and 2 also copy numPage and currentPage. A null component
 * finishes the activity with RESULT_OK, and an error reply shows error_msg in a toast.
 */
package app.mycomponent;

import android.app.Activity;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ScreenComponent;
import app.model.ShopItem;
import com.android.volley.Response;

public class ViewListResponseListener implements Response.Listener {

    public final int requestType;
    public final MyComponentFormFragment menuFragment;

    public ViewListResponseListener(MyComponentFormFragment menuFragment, int requestType) {
        this.menuFragment = menuFragment;
        this.requestType = requestType;
    }

    @Override public void onResponse(Object response) {
        String strResponse = (String) response;
        String tag_msg = String.format("[%s][%s] %s", "view_my_component_list", "RESPONSE", strResponse);

        try {
            JSONObject jObj = new JSONObject(strResponse);
            // A reply that isn't JSON or has no error key throws here. The outer catch then only
            // prints the stack trace.
            boolean error = jObj.getBoolean("error");

            if (!error) {
                if (!jObj.isNull("component")) {
                    JSONObject componentObj = jObj.getJSONObject("component");
                    if (requestType == 0) {

                        this.menuFragment.component = new ScreenComponent(componentObj, 4);
                        // pendingAction decides the menu icon in
                        // MyComponentListUpdateTabsFragment: visibility 1 gives the hide icon
                        // after the menu is rebuilt.
                        this.menuFragment.pendingAction = this.menuFragment.component.visibility;
                        this.menuFragment.getActivity().invalidateOptionsMenu();
                        MyComponentFormFragment.showComponent(this.menuFragment);

                    } else if (requestType == 1) {

                        // Page loads need a component from an earlier type 0 reply; without one
                        // the reply is dropped.
                        if (this.menuFragment.component != null) {
                            // The inner try lets numPage and currentPage update even when the list
                            // is missing.
                            try {
                                // Type 1 reads the items from list.data, while type 2 reads list
                                // itself as the array.
                                JSONArray array = componentObj.getJSONObject("list").getJSONArray("data");
                                ArrayList<ShopItem> list = new ArrayList<>();
                                ShopItem.appendChildItems(array, list);
                                // A fresh list replaces the old items, so type 1 starts the item
                                // list over.
                                this.menuFragment.component.items = list;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A missing or JSON-null key keeps the page value already stored.
                            if (!componentObj.isNull("numPage")) this.menuFragment.component.numPage = componentObj.getInt("numPage");
                            if (!componentObj.isNull("currentPage")) this.menuFragment.component.currentPage = componentObj.getInt("currentPage");
                        }

                    } else if (requestType == 2) {

                        if (this.menuFragment.component != null) {
                            try {
                                JSONArray array = componentObj.getJSONArray("list");
                                // Appends in place to the existing items, so each further page
                                // adds to what is already loaded.
                                ShopItem.appendChildItems(array, this.menuFragment.component.items);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (!componentObj.isNull("numPage")) this.menuFragment.component.numPage = componentObj.getInt("numPage");
                            if (!componentObj.isNull("currentPage")) this.menuFragment.component.currentPage = componentObj.getInt("currentPage");
                        }

                    }
                } else {
                    // A success reply with no component closes the screen and reports RESULT_OK to
                    // the caller.
                    this.menuFragment.getActivity().setResult(Activity.RESULT_OK);
                    this.menuFragment.getActivity().finish();
                }
            } else {
                String errorMessage = jObj.getString("error_msg");
                String tag_error = String.format("[%s][%s] %s", "view_my_component_list", "ERROR", errorMessage);
                Toast.makeText(this.menuFragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
