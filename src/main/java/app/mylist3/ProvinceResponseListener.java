/*
 * Parses the province list reply. On success it fills parallel name and id arrays on the fragment,
 * binds the names to its list view and installs an item-click handler; with no province key it
 * closes the activity with RESULT_OK. A server error shows the server's message, and any parse
 * failure shows the generic server-response error.
 */
package app.mylist3;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class ProvinceResponseListener implements Response.Listener {
    public final ProvinceListFragment fragment;

    public ProvinceResponseListener(ProvinceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        String.format("[%s][%s] %s", "view_province", "RESPONSE", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing "error" key throws here. The catch prints it and shows
            // server_response_error to the user.
            boolean error = jsonObject.getBoolean("error");
            if (!error) {
                if (!jsonObject.isNull("province")) {
                    JSONArray provinceArray = jsonObject.getJSONArray("province");
                    int provinceCount = provinceArray.length();
                    // Names and ids are parallel arrays, so a list position finds its id at the
                    // same index.
                    fragment.provinceNames = new String[provinceCount];
                    fragment.provinceIds = new int[provinceCount];
                    for (int i = 0; i < provinceCount; i++) {
                        // Example: [{"province":"A","province_id":7}] gives provinceNames {"A"}
                        // and provinceIds {7}.
                        fragment.provinceNames[i] = provinceArray.getJSONObject(i).getString("province");
                        fragment.provinceIds[i] = provinceArray.getJSONObject(i).getInt("province_id");
                    }
                    // The arrays are filled before the adapter is built, so the list shows the new
                    // names.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getActivity(),
                            R.layout.list_my_list_province, fragment.provinceNames);
                    fragment.viewHolder.listView.setAdapter(adapter);
                    // The click listener is given this response listener, not the fragment.
                    fragment.viewHolder.listView.setOnItemClickListener(new PlaceItemClickListener(this));
                } else {
                    // A null or missing province key ends the screen as a success rather than
                    // showing an empty list.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // A missing error_msg throws and falls to the generic server-response toast.
                String errorMessage = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "view_province", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_SHORT).show();
        }
    }
}
