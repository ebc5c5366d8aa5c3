/*
 * Handles the dashboard's app data reply. On success with data, it reads "user_count" and either
 * shows the formatted count in the primary color with the users row visible, or shows the no-users
 * text in the inactive color and hides the row. On success without data, it returns RESULT_OK and
 * closes the activity. A failure reply shows "error_msg" as a short toast. Any JSON problem ends
 * in a printed stack trace with the views left unchanged.
 */
package app.myapp3;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;

public class MyAppDataResponseListener implements Response.Listener {

    public final MyAppDashboardFragment fragment;

    public MyAppDataResponseListener(MyAppDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String jsonResponse = (String) response;
        String message = String.format("[%s][%s] %s", "load_my_app_data", "RESPONSE", jsonResponse);
        try {
            JSONObject root = new JSONObject(jsonResponse);
            if (root.getBoolean("success")) {
                if (!root.isNull("data")) {
                    // Get the user count
                    JSONObject data = root.getJSONObject("data");
                    // getInt throws when "user_count" is absent or not numeric, so none of the
                    // view updates below run in that case.
                    int userCount = data.getInt("user_count");

                    // Read the verification flags
                    if (!data.isNull("verified_email"))
                        data.getInt("verified_email");

                    if (!data.isNull("verified_phone"))
                        data.getInt("verified_phone");

                    if (!data.isNull("verified_identity"))
                        data.getInt("verified_identity");

                    // Check if user count has been set
                    if (userCount!=0) {
                        // Change text color
                        String userCountFormat = this.fragment.getResources().getString(R.string.my_app_list_users_count);
                        // Formatted with the device locale. For example, a format of "%d users"
                        // with a count of 12 gives "12 users", and the row is then made visible.
                        this.fragment.views.usersText.setText(String.format(Locale.getDefault(), userCountFormat, userCount));
                        this.fragment.views.usersLayout.setVisibility(View.VISIBLE);
                        this.fragment.views.usersText.setTextColor(ContextCompat.getColor(this.fragment.context, R.color.colorPrimary));
                    } else {
                        // Change text color
                        this.fragment.views.usersText.setTextColor(ContextCompat.getColor(this.fragment.context, R.color.activity_tab_menu_line_inactive));
                        // With a count of zero, the text and color are still updated, then the
                        // whole row is hidden.
                        this.fragment.views.usersText.setText(this.fragment.context.getString(R.string.my_app_list_no_users_count));
                        this.fragment.views.usersLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Close activity
                    this.fragment.getActivity().setResult(Activity.RESULT_OK);
                    // The result is set before finish so the calling activity receives RESULT_OK.
                    this.fragment.getActivity().finish();
                }
            } else {
                // Show error message
                String errorResponse = root.getString("error_msg");
                message = String.format("[%s][%s] %s", "load_my_app_data", "ERROR", errorResponse);
                // A failure reply without "error_msg" throws on the line above, so no toast is
                // shown.
                Toast.makeText(this.fragment.getContext(), errorResponse, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // Print stack trace
            e.printStackTrace();
        }
    }
}
