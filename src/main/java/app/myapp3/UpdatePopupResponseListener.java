/*
 * Handles the reply to a popup update. On success, a picked image hands the flow to
 * MyAppPopupFragment.pickImage along with the item. With no image, the activity finishes with
 * RESULT_OK. Failures show the server's error_msg as a long toast.
 */
package app.myapp3;

import android.app.Activity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePopupResponseListener implements Response.Listener {
    public final MyAppPopupFragment fragment;
    public final MenuItem item;

    public UpdatePopupResponseListener(MyAppPopupFragment fragment, MenuItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        Log.d(MyAppPopupFragment.TAG, String.format("[%s][%s] %s", "update_my_app_popup", "RESPONSE", res));

        try {
            JSONObject jObj = new JSONObject(res);
            if (jObj.getBoolean("success")) {
                if (this.fragment.imageUri != null) {
                    MyAppPopupFragment.pickImage(this.fragment, this.item);
                } else {
                    this.fragment.getActivity().setResult(Activity.RESULT_OK);
                    this.fragment.getActivity().finish();
                }
            } else {
                // This endpoint reports failures under error_msg, not message; a missing key
                // throws and is only printed.
                String message = jObj.getString("error_msg");
                Log.e(MyAppPopupFragment.TAG, String.format("[%s][%s] %s", "update_my_app_popup", "ERROR", message));
                Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after every path, including success, so the item is enabled again even when
        // pickImage has taken over or the activity is finishing.
        this.item.setEnabled(true);
    }
}
