/*
 * Interprets the server reply to a courier-service create, a JSON object whose boolean error field
 * chooses between closing the form and showing the server's message. Every outcome other than
 * success re-enables the submit menu item so the user can resubmit.
 */
package app.courier;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CourierCreateResponseListener implements Response.Listener {
    public final CourierServiceFormFragment courierFragment;
    public final MenuItem menuItem;

    public CourierCreateResponseListener(CourierServiceFormFragment courierFragment, MenuItem menuItem) {
        this.courierFragment = courierFragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String data = (String) response;
        String.format("[%s][%s] %s", "my_list_courrier_service_create", "RESPONSE", data);

        try {
            JSONObject jsonObject = new JSONObject(data);
            boolean error = jsonObject.getBoolean("error");

            // On success the hosting activity finishes with RESULT_OK for its caller; the item
            // stays disabled because the screen is closing.
            if (!error) {
                courierFragment.getActivity().setResult(Activity.RESULT_OK);
                courierFragment.getActivity().finish();
            } else {
                String errorMessage = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "my_list_courrier_service_create", "ERROR", errorMessage);

                Toast.makeText(courierFragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
