/*
 * Turns the form lookup reply into a tappable view form button on the detail fragment. On success
 * with a data.header object, the header becomes a Ticket and the full data becomes an
 * ActivityRecord, and both go to a FormDetailClickListener that opens them in a dialog. When
 * success is false, the message field is shown in a toast.
 */
package app.ordersell;

import android.view.View;
import android.widget.Toast;

import app.model.ActivityRecord;
import app.model.Ticket;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewFormListener implements Response.Listener<String> {
    public final OrderSellDetailFragment detail;

    public ViewFormListener(OrderSellDetailFragment detail) {
        this.detail = detail;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "view_form", "RESPONSE", response);
        try {
            JSONObject json = new JSONObject(response);
            // The flag read here is success, stored in error; true selects the branch that shows
            // the button.
            boolean error = json.getBoolean("success");
            if (error) {
                if (!json.isNull("data")) {
                    JSONObject data = json.getJSONObject("data");
                    JSONObject formData = null;
                    if (!data.isNull("header")) {
                        formData = data.getJSONObject("header");
                    }
                    // A success without data or header is silent and leaves viewFormButton
                    // unchanged.
                    if (formData != null) {
                        final Ticket header = new Ticket(formData, 1);
                        final ActivityRecord form = new ActivityRecord(data, 4);
                        detail.orderViews.viewFormButton.setVisibility(View.VISIBLE);
                        detail.orderViews.viewFormButton.setOnClickListener(new FormDetailClickListener(detail, header, form));
                    }
                }
            } else {
                String errorMsg = json.getString("message");
                String.format("[%s][%s] %s", "view_form", "ERROR", errorMsg);
                Toast.makeText(detail.getContext(), errorMsg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A reply missing success, or a false success without a message, ends here with only a
            // stack trace.
            e.printStackTrace();
        }
    }
}
