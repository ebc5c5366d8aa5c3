/*
 * Parses the dashboard JSON and shows the membership status. A premium_flag of 0 picks the
 * not-subscribed text, any other number the subscribed text, and the status layout becomes
 * visible. When success is false, the server message shows as a long toast. JSON errors are
 * printed and leave the views as they were.
 */
package app.home;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardResponseListener implements Response.Listener {
    public final HomeFragment fragment;

    public DashboardResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // A StringRequest delivers its body as a String, so the cast holds for DashboardRequest.
        String responseData = (String) response;

        String.format("[%s][%s] %s", "load_app_dashboard", "RESPONSE", responseData);

        try {
            JSONObject resObject = new JSONObject(responseData);
            if (resObject.getBoolean("success")) {
                if (!resObject.isNull("data")) {
                    JSONObject dataObject = resObject.getJSONObject("data");
                    // Once data is present, info is required. If it is missing, getJSONObject
                    // throws into the catch before any view changes.
                    JSONObject infoObject = dataObject.getJSONObject("info");

                    // The flag arrives as a string and is parsed; for example, "1" gives 1 and
                    // picks the subscribed label.
                    int premiumFlag = Integer.parseInt(infoObject.getString("premium_flag"));

                    // Made visible before the text is set. HomeDataResponseListener hides it when
                    // it enqueues this request.
                    fragment.views.membershipStatusLayout.setVisibility(View.VISIBLE);
                    if (premiumFlag == 0) {
                        fragment.views.membershipStatusLabel.setText(
                                R.string.account_profile_membership_no_subscribe_label);
                    } else {
                        fragment.views.membershipStatusLabel.setText(
                                R.string.account_profile_membership_subscribe_label);
                    }
                }
            } else {
                String message = resObject.getString("message");
                String.format("[%s][%s] %s", "load_app_dashboard", "ERROR", message);

                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }
}
