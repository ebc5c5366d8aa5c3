/*
 * Handles the balance reply for the invoice screen. Only when the JSON has success true and a
 * non-null data object does it copy data.balance_flag into the owner's sortMode and then call
 * loadInvoices, so the reload sees the new value.
 */
package app.myapp3;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class AppBalanceResponseListener implements Response.Listener {
    public final MyAppInvoiceFragment owner;

    public AppBalanceResponseListener(MyAppInvoiceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        String.format("[%s][%s] %s", "view_app", "RESPONSE", str);
        try {
            JSONObject jsonObject = new JSONObject(str);
            // A missing success key, a data value that is not an object, or a missing balance_flag
            // throws JSONException, which is only printed; the list is then not reloaded.
            if (jsonObject.getBoolean("success") && !jsonObject.isNull("data")) {
                this.owner.sortMode = jsonObject.getJSONObject("data").getInt("balance_flag");
                this.owner.loadInvoices();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
