/*
 * Loads one discount for the edit screen. The first element of data becomes fragment.discount, the
 * form is filled from it, and the courier list is loaded. A failed response toasts the server
 * message. An empty array or a null data field changes nothing.
 */
package discount;

import android.widget.Toast;

import app.model.Voucher;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailResponseListener implements Response.Listener {
    private final DiscountEditFormFragment fragment;

    public DetailResponseListener(DiscountEditFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String responsonya = (String) response;
        String.format("[%s][%s] %s", "discount_view",
                "RESPONSE", responsonya);
        try {
            JSONObject json = new JSONObject(responsonya);
            boolean success = json.getBoolean("success");

            if (success) {
                if (!json.isNull("data")) {
                    JSONArray items = json.getJSONArray("data");

                    if (items.length() > 0) {
                        // Only the first row is read; any further rows are ignored.
                        JSONObject row = items.getJSONObject(0);

                        // discount is assigned before the two calls below.
                        // DetailCourierResponseListener later reads fragment.discount.courrierType
                        // to choose the spinner selection.
                        fragment.discount = new Voucher(row, 1);

                        DiscountEditFormFragment.populateForm(fragment);
                        DiscountEditFormFragment.loadCourierIcons(fragment);
                    }
                }
            } else {
                String mes = json.getString("message");
                String.format("[%s][%s] %s", "discount_view",
                        "ERROR", mes);
                Toast.makeText(fragment.getContext(), mes, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
