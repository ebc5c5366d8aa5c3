/*
 * Turns the city reply into the list. An error flag of false with a city array rebuilds both
 * parallel lists and sets a new adapter and click listener; false with a null city finishes the
 * host activity with RESULT_OK; true shows the server's error_msg. A reply that fails to parse is
 * only printed, leaving the list as it was.
 */
package app.address;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityResponseListener implements Response.Listener {

    public final CityFragment fragment;

    public CityResponseListener(CityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;

        String.format("[%s][%s] %s", "view_city", "RESPONSE", response);

        try {
            JSONObject json = new JSONObject(response);

            boolean isError = json.getBoolean("error");
            if (!isError) {
                // A null city entry means there is nothing to pick, so the whole host activity
                // finishes.
                if (!json.isNull("city")) {
                    JSONArray arr = json.getJSONArray("city");
                    int size = arr.length();

                    // Fresh lists each time, so a second reply replaces the rows rather than
                    // appending to them.
                    fragment.cityNames = new ArrayList<>();
                    fragment.cityIds = new ArrayList<>();

                    for (int i = 0; i < size; i++) {
                        String type = arr.getJSONObject(i).getString("type");
                        // Only the type equal to the district-type string is shortened; e.g. type
                        // T with name N becomes "T N", while the district type is replaced by its
                        // abbreviation before the name.
                        if (type.equals(fragment.getString(R.string.rajaongkir_city_type_district))) {
                            type = fragment.getString(R.string.rajaongkir_city_type_district_abbr);
                        }
                        String cityName = arr.getJSONObject(i).getString("city_name");
                        fragment.cityNames.add(type + " " + cityName);
                        // The id is added at the same index as its label, keeping the two lists
                        // aligned for the click listener.
                        fragment.cityIds.add(arr.getJSONObject(i).getInt("city_id"));
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(
                        fragment.getActivity(), R.layout.list_my_list_province, fragment.cityNames);
                    fragment.views.list.setAdapter(adapter);
                    // The click listener holds this response listener to reach the fragment's
                    // lists and address.
                    fragment.views.list.setOnItemClickListener(new CityItemClickListener(this));
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String errorMessage = json.getString("error_msg");

                String.format("[%s][%s] %s", "view_city", "ERROR", errorMessage);

                Toast
                    .makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT)
                    .show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
