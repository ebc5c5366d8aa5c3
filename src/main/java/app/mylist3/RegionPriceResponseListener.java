/*
 * Handles the courier fragment's region price reply. The body is parsed as JSON, and on success a
 * non-null "data" array becomes city options bound to the price region list through a new adapter.
 * A false "success" shows the server's "message" as a long toast.
 */
package app.mylist3;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.courier.adapter.CourierPriceRegionAdapter;
import app.model.CityOption;

/**
 * Shows the list's region price adjustments from a successful reply in the region list.
 */
public class RegionPriceResponseListener implements Response.Listener<String> {

    public final MyListCourierFragment fragment;

    public RegionPriceResponseListener(MyListCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "list_price_region", "RESPONSE", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("success")) {
                if (!jsonObject.isNull("data")) {
                    // The fragment is passed to the adapter too. A null "data" leaves the current
                    // adapter in place.
                    fragment.views.priceRegionList.setAdapter(new CourierPriceRegionAdapter(fragment.views.priceRegionList.getContext(),
                            R.layout.list_my_list_courier_price_region,
                            CityOption.parseList(jsonObject.getJSONArray("data"), 2), fragment));
                }
            } else {
                String message = jsonObject.getString("message");
                String.format("[%s][%s] %s", "list_price_region", "ERROR", message);
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A non-JSON body, a missing "success" or "message", or a "data" that is not an array
            // ends here with only a stack trace.
            e.printStackTrace();
        }
    }
}
