/*
 * Turns the province reply into the list. An error flag of false with a province array fills two
 * parallel arrays from the province and province_id fields and sets a new adapter and click
 * listener; false with a null province finishes the host activity with RESULT_OK; true shows the
 * server's error_msg.
 */
package app.address;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProvinceResponseListener implements Response.Listener {

    public final AddressInputFragment fragment;

    public ProvinceResponseListener(AddressInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;

        String.format("[%s][%s] %s", "view_province", "RESPONSE", response);

        try {
            JSONObject json = new JSONObject(response);

            boolean isError = json.getBoolean("error");
            if (!isError) {
                // A null province entry means there is nothing to pick, so the whole host activity
                // finishes.
                if (!json.isNull("province")) {
                    JSONArray arr = json.getJSONArray("province");
                    int size = arr.length();

                    // Arrays are sized to the reply, e.g. 34 entries give 34-slot arrays, and
                    // replace any earlier ones.
                    fragment.provinceNames = new String[size];
                    fragment.provinceIds = new int[size];

                    for (int i = 0; i < size; i++) {
                        // Name and id share index i, which is the row position the click listener
                        // later reads.
                        fragment.provinceNames[i] = arr.getJSONObject(i).getString("province");
                        fragment.provinceIds[i] = arr.getJSONObject(i).getInt("province_id");
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(
                        fragment.getActivity(), R.layout.list_my_list_province, fragment.provinceNames);
                    fragment.views.list.setAdapter(adapter);
                    // The click listener holds this response listener to reach the fragment's
                    // arrays and address.
                    fragment.views.list.setOnItemClickListener(new ProvinceItemClickListener(this));
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String errorMessage = json.getString("error_msg");

                String.format("[%s][%s] %s", "view_province", "ERROR", errorMessage);

                Toast
                    .makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT)
                    .show();
            }
        } catch (JSONException e) {
            // A malformed reply or a missing key is printed and shown as server_response_error,
            // and the list is left unchanged.
            e.printStackTrace();
            Toast
                .makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_SHORT)
                .show();
        }
    }

}
