/*
 * Fills the price-region form from a successful GET: the reply's data object becomes a CityOption
 * stored on the fragment, and its adjustment and city name are copied into the views. A false
 * success flag shows the message field in a long toast instead.
 */
package app.courier;

import android.widget.Toast;

import com.android.volley.Response;

import app.model.CityOption;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceRegionViewResponseListener implements Response.Listener {
    public final PriceRegionUpdateFormFragment fragment;

    public PriceRegionViewResponseListener(PriceRegionUpdateFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String data = (String) response;
        String.format("[%s][%s] %s", "view_price_region", "RESPONSE", data);

        try {
            JSONObject jsonObject = new JSONObject(data);
            boolean isSuccess = jsonObject.getBoolean("success");

            if (isSuccess) {
                // A success reply whose data field is null or missing leaves both the form and
                // priceRegion unchanged.
                if (!jsonObject.isNull("data")) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");

                    fragment.priceRegion = new CityOption(dataObject, 3);
                    // The adjustment is converted with String.valueOf because setText needs text,
                    // not the raw value.
                    fragment.views.adjustmentInput.setText(String.valueOf(fragment.priceRegion.adjustment));
                    fragment.views.cityNameView.setText(fragment.priceRegion.cityName);
                }
            } else {
                String message = jsonObject.getString("message");
                String.format("[%s][%s] %s", "view_price_region", "ERROR", message);

                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
