/*
 * Handles the reply to the driver update. On success it either starts the photo upload, when the
 * fragment holds a picked image, or closes the activity with RESULT_OK. On failure it toasts the
 * server's error_msg. The save item is enabled again at the end on every path, including a JSON
 * parse failure.
 */
package app.driver;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverUpdateResponseListener implements Response.Listener {
    public final DriverFormFragment fragment;

    public final MenuItem item;

    public DriverUpdateResponseListener(DriverFormFragment fragment, MenuItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResponse(Object object) {
        final String response = (String)object;
        String.format("[%s][%s] %s", "driver_update", "RESPONSE", response);

        try {
            final JSONObject result = new JSONObject((String)object);
            if (result.getBoolean("success")) {
                // In this branch the activity is not finished here.
                if (fragment.imageUri != null) {
                    DriverFormFragment.uploadImage(fragment, item);
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // This reply uses "error_msg", where the icon listener reads "message".
                final String errorMessage = result.getString("error_msg");
                String.format("[%s][%s] %s", "driver_update", "ERROR", errorMessage);

                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        item.setEnabled(true);
    }
}
