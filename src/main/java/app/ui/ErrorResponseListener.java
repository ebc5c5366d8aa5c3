package app.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorResponseListener implements r2.l_2.a_2 {

    public final RevenueTransactionsSheet fragment;

    public ErrorResponseListener(RevenueTransactionsSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only an error carrying a body is read. Anything else is dropped with no message.
        if (error.n != null && error.n.b != null) {
            // The bytes are decoded with the platform default charset.
            String response = new String(error.n.b);
            String TAG = RevenueTransactionsSheet.TAG;
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A toast appears only when "message" exists and is not JSON null. An unparseable
                // body just prints its stack trace.
                if (!jsonObject.isNull("message")) {
                    String apiMessage = jsonObject.getString("message");
                    String.format("[%s][%s] %s", "view_data_gmv", "ERROR", apiMessage);
                    Toast.makeText(fragment.getContext(), apiMessage, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
