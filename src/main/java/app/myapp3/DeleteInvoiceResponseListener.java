/*
 * Handles the delete-invoice reply, which is a JSON body with a boolean success field. On success
 * it ends the host activity with RESULT_OK. Otherwise it enables the menu item that started the
 * delete again and shows the server's message if one is present.
 */
package app.myapp3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteInvoiceResponseListener implements Response.Listener<String> {
    public final InvoiceUpdateFragment fragment;
    public final MenuItem item;

    public DeleteInvoiceResponseListener(InvoiceUpdateFragment fragment, MenuItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResponse(String response) {
        String resp = response;
        String.format("[%s][%s] %s", "delete_invoice", "RESPONSE", resp);
        try {
            JSONObject jObj = new JSONObject(resp);
            // getBoolean throws JSONException when success is missing or not a boolean. That case
            // goes to the catch, which enables the item again.
            boolean success = jObj.getBoolean("success");

            if (success && fragment.getActivity() != null) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else if (!success) {
                // Enable button
                item.setEnabled(true);
                // isNull is true for both a missing key and a JSON null, so neither case shows a
                // toast.
                if (!jObj.isNull("message")) {
                    Toast.makeText(fragment.getContext(), jObj.getString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            // Enable button
            item.setEnabled(true);

            e.printStackTrace();
        }
    }
}
