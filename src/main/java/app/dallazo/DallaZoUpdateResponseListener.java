package app.dallazo;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

// Listener sukses update_my_app_api - tutup activity dengan RESULT_OK atau aktifkan kembali menuItem.
public class DallaZoUpdateResponseListener implements Response.Listener {

    public final ApiFragment fragment;
    /**
     * Re-enabled on every failure path so the user can save again. On success the screen closes
     * instead.
     */
    public final MenuItem menuItem;

    public DallaZoUpdateResponseListener(
            ApiFragment fragment,
            MenuItem menuItem
    ) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    // Parse JSON: sukses -> setResult(RESULT_OK) + finish; gagal atau JSONException -> aktifkan kembali menuItem.
    @Override
    public void onResponse(Object response) {
        String responseText = (String) response;

        String.format("[%s][%s] %s", "update_my_app_api", "RESPONSE", responseText);

        try {
            JSONObject jsonObject = new JSONObject(responseText);

            boolean success = jsonObject.getBoolean("success");
            // A missing "success" key goes to the catch, which also re-enables the item.
            if (success) {
                // Requires an attached fragment. getActivity() is used without a null check.
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                // A missing error_msg skips the toast, but the catch still re-enables the item.
                String message = jsonObject.getString("error_msg");
                // Tampilkan pesan error dari field error_msg sebagai toast dan aktifkan kembali menuItem.
                String.format("[%s][%s] %s", "update_my_app_api", "ERROR", message);

                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }

}
