package app.myapp3;

import android.app.Activity;
import android.view.MenuItem;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceCreateResponseListener implements Response.Listener {
    public final InvoiceProductFormFragment fragment;
    public final MenuItem menuItem;

    public InvoiceCreateResponseListener(InvoiceProductFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }
    @Override
    public void onResponse(Object response) {
        String results = (String) response;
        String.format("[%s][%s] %s", "create_invoice_product", "RESPONSE", results);
        try {
            JSONObject jsonObject = new JSONObject(results);
            // The activity closes with RESULT_OK only if success is true and the fragment is still
            // attached. A false success re-enables the menu item.
            if (jsonObject.getBoolean("success") && this.fragment.getActivity() != null) {
                this.fragment.getActivity().setResult(Activity.RESULT_OK);
                this.fragment.getActivity().finish();
            } else if (!jsonObject.getBoolean("success")) {
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            // Unparsable JSON or a missing "success" field also re-enables the menu item, so the
            // user can submit again.
            menuItem.setEnabled(true);
            e.printStackTrace();
        }
    }
}
