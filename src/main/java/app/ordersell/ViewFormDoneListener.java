/*
 * Handles the completed-form lookup for the detail fragment. When success is true and data holds a
 * header object, it builds a Ticket from the header and an ActivityRecord from the whole data
 * object. It then shows the view form done button with a click listener that carries both. When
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

public class ViewFormDoneListener implements Response.Listener<String> {
    public final OrderSellDetailFragment detail;

    public ViewFormDoneListener(OrderSellDetailFragment detail) {
        this.detail = detail;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "view_form_done", "RESPONSE", response);
        try {
            JSONObject json = new JSONObject(response);
            // error holds the value of success, so the branch below runs when the server reports
            // success.
            boolean error = json.getBoolean("success");
            if (error) {
                if (!json.isNull("data")) {
                    JSONObject data = json.getJSONObject("data");
                    JSONObject formData = null;
                    if (!data.isNull("header")) {
                        formData = data.getJSONObject("header");
                    }
                    // Without a header, the button keeps whatever visibility it had and no
                    // listener is attached.
                    if (formData != null) {
                        final Ticket header = new Ticket(formData, 1);
                        final ActivityRecord form = new ActivityRecord(data, 4);
                        detail.orderViews.viewFormDoneButton.setVisibility(View.VISIBLE);
                        detail.orderViews.viewFormDoneButton.setOnClickListener(new FormDialogClickListener(detail, header, form));
                    }
                }
            } else {
                String errorMsg = json.getString("message");
                String.format("[%s][%s] %s", "view_form_done", "ERROR", errorMsg);
                Toast.makeText(detail.getContext(), errorMsg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
