/*
 * Turns the list-all-maps reply into Listing objects for the set-location fragment. On success
 * with a data array, each element becomes a Listing, the new list replaces owner.locations, and
 * bindLocations is called. A failed reply shows its message in a long toast.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Listing;

public class ViewListAllMapsResponseListener implements Response.Listener {
    public final MyComponentMapSetLocationFragment owner;

    public ViewListAllMapsResponseListener(MyComponentMapSetLocationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        String.format("[%s][%s] %s", "view_list_all_maps", "RESPONSE", response);

        try {
            JSONObject jObj = new JSONObject(response);
            boolean success = jObj.getBoolean("success");

            if (success) {
                JSONArray data;

                // A null or missing data field leaves owner.locations unchanged and skips
                // bindLocations.
                if (!jObj.isNull("data")) {
                    data = jObj.getJSONArray("data");

                    ArrayList<Listing> locations = new ArrayList<Listing>();

                    for (int i = 0; i < data.length(); i++) {
                        // Each element is parsed in its own try block, so one bad entry is dropped
                        // while the rest still load. For example, three entries with the second
                        // one malformed yield a list of two.
                        try {
                            Listing listing = new Listing(data.getJSONObject(i), 0);
                            locations.add(listing);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A fresh list is assigned rather than filling the old one, so an empty array
                    // binds an empty list.
                    owner.locations = locations;
                    MyComponentMapSetLocationFragment.bindLocations(owner);
                }
            } else {
                String message = jObj.getString("message");
                String.format("[%s][%s] %s", "view_list_all_maps", "ERROR", message);
                Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
