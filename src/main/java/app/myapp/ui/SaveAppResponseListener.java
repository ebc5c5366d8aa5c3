package app.myapp.ui;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;
import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

/**
 * Handles the save response. When "success" is true, it shows the applied type's name and
 * finishes the host activity with RESULT_OK. Otherwise it shows "error_msg" as a toast.
 */
public class SaveAppResponseListener implements Response.Listener {
    public final AppTypePagerAdapter pagerAdapter;
    public final String typeName;

    public SaveAppResponseListener(final AppTypePagerAdapter pagerAdapter, final String typeName) {
        this.pagerAdapter = pagerAdapter;
        this.typeName = typeName;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a String, or the cast throws ClassCastException.
        final String responseText = (String) response;
        final int defaultPosition = AppTypePagerAdapter.DEFAULT_POSITION;
        String.format("[%s][%s] %s", "save_interface_login", "RESPONSE", responseText);
        try {
            // Check if error exists.
            final JSONObject jsonObject = new JSONObject(responseText);
            // A missing "success" or "error_msg" throws JSONException. The exception is
            // printed and shown as a toast, and the activity stays open.
            if (jsonObject.getBoolean("success")) {
                // Check if there's data.
                if (!jsonObject.isNull("data")) {
                    final JSONObject data = jsonObject.getJSONObject("data");
                    // Parse app data.
                    new AppConfigModel(data, 33);
                }
                // Show the success message.
                Toast.makeText(
                        this.pagerAdapter.context,
                        String.format(
                                this.pagerAdapter.context.getString(R.string.view_pager_app_type_login_apply_success),
                                this.typeName),
                        Toast.LENGTH_SHORT).show();
                // Pass the result and finish.
                ((Activity) this.pagerAdapter.context).setResult(Activity.RESULT_OK);
                ((Activity) this.pagerAdapter.context).finish();
            } else {
                final String errorMsg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "save_interface_login", "ERROR", errorMsg);
                Toast.makeText(this.pagerAdapter.context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
            Toast.makeText(this.pagerAdapter.context, R.string.server_response_error, Toast.LENGTH_SHORT).show();
        }
    }

}
