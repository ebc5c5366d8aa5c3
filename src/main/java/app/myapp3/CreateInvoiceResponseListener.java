/*
 * Handles the server reply to creating an invoice. On a success reply with data, it reads the new
 * invoice's unique_id and closes the host activity with RESULT_OK. With no menu item, the
 * activity's own intent carries the id back as result data; with an item, only the result code is
 * set.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateInvoiceResponseListener implements Response.Listener<String> {

    public final InvoiceFormFragment fragment;
    public final MenuItem item;

    public CreateInvoiceResponseListener(
            @NonNull final InvoiceFormFragment fragment,
            @Nullable final MenuItem item
    ) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "create_invoice", "RESPONSE", response);
        try {
            final JSONObject json = new JSONObject(response);
            if (json.getBoolean("success")) {
                // A success reply with null data, a false success flag or unparsable JSON leaves
                // the activity open with no message; JSON errors only print a stack trace.
                if (!json.isNull("data")) {
                    final JSONObject data = json.getJSONObject("data");
                    final String invoiceId = data.getString("unique_id");
                    if (item == null) {
                        // Reuses the activity's launch intent as the result data, so any extras it
                        // arrived with are returned alongside the selected id.
                        final Intent intent = fragment.getActivity().getIntent();
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", invoiceId);
                        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                        fragment.getActivity().finish();
                    } else {
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        fragment.getActivity().finish();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
