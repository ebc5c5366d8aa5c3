/*
 * Parses the shipping cost response for the cart and picks the shipping option whose service name
 * matches the checkout's trackingNo. The chosen option is written into the fragment's
 * checkout.shipping, and then the fragment is asked to redraw the freight charge. A missing
 * expedition list closes the screen with RESULT_OK. A server error or unreadable JSON only shows a
 * toast.
 */
package app.cart;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ShippingOption;

public class CartExpeditionTypeResponseListener implements Response.Listener<String> {

    public final CartFragment fragment;

    public CartExpeditionTypeResponseListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        String strResponse = response;

        String.format("[%s][%s] %s", "view_expedition_type", "RESPONSE", strResponse);

        try {
            JSONObject jsonResponse = new JSONObject(strResponse);
            // getBoolean throws when "error" is absent or not boolean, so a malformed reply ends
            // in the JSONException toast below.
            Boolean error = jsonResponse.getBoolean("error");
            if (!error) {

                if (!jsonResponse.isNull("expedition_type")) {

                    JSONArray arrTypes = jsonResponse.getJSONArray("expedition_type");

                    int arrTypesLength = arrTypes.length();
                    for (int i = 0; i < arrTypesLength; i++) {
                        // The courier code is upper-cased and prefixed to each service name, so
                        // code "abc" with service "REG" gives the courier name "ABC REG".
                        String courierName = arrTypes.getJSONObject(i).getString("code").toUpperCase();

                        JSONArray arrServices = arrTypes.getJSONObject(i).getJSONArray("costs");
                        int arrServicesLength = arrServices.length();
                        for (int j = 0; j < arrServicesLength; j++) {
                            // Each service whose name equals trackingNo replaces checkout.shipping
                            // and triggers a redraw, so when several couriers offer the same
                            // service name, the last match in array order wins.
                            if (arrServices.getJSONObject(j).getString("service").equals(fragment.checkout.trackingNo)) {
                                ShippingOption shippingOption = new ShippingOption();
                                shippingOption.serviceCode = arrServices.getJSONObject(j).getString("service");
                                shippingOption.courierName = courierName + " " + arrServices.getJSONObject(j).getString("service");

                                // Only the first entry of the "cost" array is read; a service with
                                // an empty cost array throws here and falls into the catch.
                                JSONObject arrCost = arrServices.getJSONObject(j).getJSONArray("cost").getJSONObject(0);
                                shippingOption.price = arrCost.getInt("value");
                                shippingOption.etd = arrCost.getString("etd");
                                fragment.checkout.shipping = shippingOption;

                                fragment.showFreightCharge();
                            }
                        }
                    }

                } else {
                    // A null expedition_type is treated as having nothing to choose: the host
                    // activity reports RESULT_OK and closes.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }

            } else {
                // With error true, the server's error_msg is shown as a toast and the current
                // shipping choice is left as it was.
                String errorMsg = jsonResponse.getString("error_msg");

                String.format("[%s][%s] %s", "view_expedition_type", "ERROR", errorMsg);

                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), "Unable to read the shipping cost", Toast.LENGTH_SHORT).show();
        }
    }

}
