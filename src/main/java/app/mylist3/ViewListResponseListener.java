/*
 * Parses the view-list response as JSON. When "error" is false and "list" is present, it replaces
 * the fragment's courier prices from "list_courrier_price" and its courier services from
 * "list_courrier_service", rebuilding each adapter right after its data is set. When "error" is
 * true it shows "error_msg" in a toast. Any JSON problem, such as a non-JSON body or a missing
 * key, is caught and printed.
 */
package app.mylist3;

import android.widget.Toast;

import app.model.PriceTier;
import app.model.ProductVariant;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewListResponseListener implements Response.Listener {

    public final MyListCourierFragment fragment;

    public ViewListResponseListener(MyListCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener hands over an Object, which is cast to String; a response of any other
        // type would throw a ClassCastException, which is not caught here.
        final String responseMessage = (String) response;
        final String logTag = "view_my_list";
        String.format("[%s][%s] %s", logTag, "RESPONSE", responseMessage);

        try {
            JSONObject jObj = new JSONObject(responseMessage);

            // A missing "error" key throws JSONException, so nothing is shown and the fragment is
            // left unchanged.
            boolean error = jObj.getBoolean("error");

            if (!error) {
                if (!jObj.isNull("list")) {
                    // Prices are applied and their adapter is rebuilt before the services are
                    // read, so if the services array is missing, the new prices stay and the
                    // services keep their old value.
                    fragment.myList.courierPrices = PriceTier.parseDetailList(jObj.getJSONObject("list").getJSONArray("list_courrier_price"));
                    fragment.setupCourierPriceAdapter();

                    fragment.myList.courierServices = ProductVariant.parseDetailList(jObj.getJSONObject("list").getJSONArray("list_courrier_service"));
                    fragment.setupServiceAdapter();
                }
            } else {
                // Server returned an error
                String errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", logTag, "ERROR", errorMsg);
                Toast.makeText(fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
