/*
 * Parses the city-list reply and fills the picker: each entry's type and name become one display
 * string, kept in parallel with its numeric id on the fragment, and the list view gets a fresh
 * adapter and click handler. A null city field finishes the activity with RESULT_OK, a server
 * error shows its message, and malformed JSON is only printed.
 */
package app.mylist3;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class CityListResponseListener implements Response.Listener {
    public final CityPickerFragment fragment;

    public CityListResponseListener(CityPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String serverOutput = (String) response;
        String.format("[%s][%s] %s", "view_city",
                "RESPONSE", serverOutput);

        try {
            JSONObject jsonObject = new JSONObject(serverOutput);
            // getBoolean throws JSONException when "error" is missing or not a boolean, so such a
            // reply falls into the catch and the list is left as it was.
            boolean error = jsonObject.getBoolean("error");

            if (!error) {
                if (!jsonObject.isNull("city")) {
                    JSONArray jsonMessages = jsonObject.getJSONArray("city");
                    int messageCount = jsonMessages.length();

                    // Both lists are replaced on every successful reply and filled at the same
                    // index, so list position i maps to cityNames i and cityIds i.
                    fragment.cityNames = new ArrayList<>();
                    fragment.cityIds = new ArrayList<>();

                    for (int i = 0; i < messageCount; i++) {
                        String cityType = jsonMessages.getJSONObject(i).getString("type");
                        // district type names are shown in their abbreviated form
                        if (cityType.equals(fragment.getString(R.string.rajaongkir_city_type_district))) {
                            cityType = fragment.getString(R.string.rajaongkir_city_type_district_abbr);
                        }
                        String cityName = jsonMessages.getJSONObject(i).getString("city_name");
                        // For example type "City" and city_name "Springfield" display as "City
                        // Springfield".
                        String activeCity = cityType + " " + cityName;
                        fragment.cityNames.add(activeCity);
                        fragment.cityIds.add(jsonMessages.getJSONObject(i).getInt("city_id"));
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getActivity(),
                            R.layout.list_my_list_province, fragment.cityNames);
                    // A new adapter over the replaced cityNames is set each time, so the view
                    // shows only this reply's entries.
                    fragment.holder.cityList.setAdapter(adapter);
                    // ListItem click handler
                    fragment.holder.cityList.setOnItemClickListener(new CityItemClickListener(this));
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String errorMsg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "view_city",
                        "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
