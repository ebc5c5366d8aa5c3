/*
 * Turns the district response into two parallel arrays on the owner fragment, with names and ids
 * at the same index. It shows the names in the fragment's list and attaches a click listener that
 * reads both arrays by position. Unlike its siblings it checks an error flag, so error false means
 * success. A null district field finishes the activity with RESULT_OK, and error true shows
 * error_msg in a toast.
 */
package app.mylist3;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistrictResponseListener implements Response.Listener {
    public final DistrictFragment owner;

    public DistrictResponseListener(DistrictFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        String.format("[%s][%s] %s", "view_district", "RESPONSE", result);

        try {
            JSONObject responseObj = new JSONObject(result);

            boolean error = responseObj.getBoolean("error");

            if (!error) {
                if (!responseObj.isNull("district")) {
                    JSONArray districtArr = responseObj.getJSONArray("district");
                    int len = districtArr.length();
                    // Both arrays are reallocated to the response's length, so a click position
                    // indexes the same entries the adapter shows, and any earlier list is dropped.
                    owner.districtNames = new String[len];
                    owner.districtIds = new int[len];
                    for (int i = 0; i < len; i++) {
                        owner.districtNames[i] = districtArr.getJSONObject(i).getString("subdistrict_name");
                        owner.districtIds[i] = districtArr.getJSONObject(i).getInt("subdistrict_id");
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(owner.getActivity(),
                            R.layout.list_my_list_province, owner.districtNames);
                    owner.viewHolder.list.setAdapter(adapter);

                    // The click listener is given this response listener and reaches the fragment
                    // through its owner field.
                    owner.viewHolder.list.setOnItemClickListener(new DistrictItemClickListener(this));
                } else {
                    owner.getActivity().setResult((Activity.RESULT_OK));
                    owner.getActivity().finish();
                }
            } else {
                String errorMsg = responseObj.getString("error_msg");
                String.format("[%s][%s] %s", "view_district", "ERROR", errorMsg);

                Toast.makeText(owner.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
