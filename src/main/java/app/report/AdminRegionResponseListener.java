/*
 * Turns the JSON reply of the admin region request into the region list of AdminRegionFragment. On
 * success with non-null "data", each array element becomes a CityLocation and the new list
 * replaces fragment.regions. A new RegionAdapter is then attached to the region list view. When
 * success is false, the server's "message" is shown as a long toast. Malformed JSON is printed,
 * and the list already on screen stays.
 */
package app.report;

import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.CityLocation;
import app.report2.RegionAdapter;

import com.android.volley.Response;

public class AdminRegionResponseListener implements Response.Listener {
    public final AdminRegionFragment fragment;

    public AdminRegionResponseListener(AdminRegionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object responseData) {
        String responseText = (String) responseData;
        String.format("[%s][%s] %s", "list_admin_region", "RESPONSE", responseText);


        try {
            JSONObject postData = new JSONObject(responseText);

            if(postData.getBoolean("success")) {
                // A success reply whose data is null leaves the current list and adapter
                // untouched.
                if(!postData.isNull("data")) {
                    JSONArray postOrders = postData.getJSONArray("data");
                    ArrayList<CityLocation> m = new ArrayList<>();

                    for(int i = 0; i < postOrders.length(); ++i) {
                        try {
                            // A malformed element is skipped on its own, so one bad entry does not
                            // drop the others.
                            m.add(new CityLocation(postOrders.getJSONObject(i), 0));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    // The list is rebuilt, not appended to, so each response fully replaces what
                    // was shown.
                    fragment.regions = m;

                    RegionAdapter adapter =
                            new RegionAdapter(fragment.getContext(), fragment.regions);
                    fragment.views.regionList.setAdapter(adapter);
                }
            }
            else {
                // If "message" is absent, getString throws into the outer catch and no toast
                // appears.
                String message = postData.getString("message");

                String.format("[%s][%s] %s", "list_admin_region", "ERROR", message);

                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
