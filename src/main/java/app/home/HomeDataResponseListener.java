/*
 * Handles the home data response, then starts the logged-in follow-up requests. A successful body
 * fills, in order, the slider, the cached contact fields, the recommended apps grid and the blog
 * list, and may show an update dialog. A failure shows the server message as a toast. The
 * follow-up block runs after the try, whatever the parse outcome. For a logged-in user, it
 * enqueues the dashboard and notification count requests through AppController and hides the
 * sign-in prompt; a guest sees that prompt instead. Both requests are stored in
 * fragment.homeRequest in turn, so the field ends up holding the notification request.
 */
package app.home;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.util2.DialogButtonColorListener;

import com.android.volley.Request;
import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeDataResponseListener implements Response.Listener {
    public final HomeFragment fragment;

    public HomeDataResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String responseData = (String) response;

        String.format("[%s][%s] %s", "load_app_home", "RESPONSE", responseData);

        try {
            JSONObject resObject = new JSONObject(responseData);
            // A missing success key throws before the slider is hidden, which skips every view
            // change and goes straight to the follow-up block.
            boolean success = resObject.getBoolean("success");
            // Setting Slider layout to gone before receiving data
            fragment.views.sliderLayout.setVisibility(View.GONE);

            if (success) {
                // A detached fragment skips all data binding but still reaches the follow-up block
                // below.
                if (!resObject.isNull("data") && fragment.getContext() != null) {
                    JSONObject dataObject = resObject.getJSONObject("data");

                    // Slider
                    if (!dataObject.isNull("slides") &&
                            dataObject.getJSONArray("slides").length() > 0) {
                        // Shown only when slides exists with at least one entry. An empty array
                        // leaves it hidden from the step above.
                        fragment.views.sliderLayout.setVisibility(View.VISIBLE);

                        HomeFragment.populateSlider(fragment, dataObject.getJSONArray("slides"));
                    }

                    if (!dataObject.isNull("cs")) {
                        // Once cs exists, phone, view_uid and email are required. A null
                        // show_message_all becomes 0. ContactClickListener later reads these
                        // fields.
                        JSONObject csObject = dataObject.getJSONObject("cs");
                        fragment.cachedTitle = csObject.getString("phone");
                        fragment.cachedSubtitle = csObject.getString("view_uid");
                        fragment.cachedText = csObject.getString("email");
                        fragment.sliderTicks = csObject.isNull("show_message_all") ? 0 :
                                csObject.getInt("show_message_all");
                    }

                    // Apps Grid
                    JSONArray appsArray = dataObject.getJSONArray("recommended_apps");
                    // recommended_apps and blogs are both required. getJSONArray throws if either
                    // is missing or null, and that skips every later step in this block.
                    HomeFragment.populateAppGrid(fragment, appsArray);

                    // Blog
                    JSONArray blogArray = dataObject.getJSONArray("blogs");
                    HomeFragment.populateBlogList(fragment, blogArray);

                    // App Update
                    if (!dataObject.isNull("app_version")) {
                        JSONObject appVersionObj = dataObject.getJSONObject("app_version");
                        // A null app_update counts as 0, and any value above 0, for example 1,
                        // shows the dialog.
                        int appUpdate = appVersionObj.isNull("app_update") ?
                                0 : appVersionObj.getInt("app_update");

                        if (appUpdate > 0) {
                            // Both keys are required once an update is flagged; a missing key
                            // skips the dialog through the catch.
                            final String downloadUrl = appVersionObj.getString("download_url");
                            String changeLog = appVersionObj.getString("change_log");

                            androidx.appcompat.app.AlertDialog.Builder builder =
                                    new androidx.appcompat.app.AlertDialog.Builder(fragment.context);
                            builder.setTitle(fragment.getString(R.string.home_app_update_title));
                            builder.setMessage(changeLog);
                            // The positive button opens download_url through
                            // UpdateDownloadClickListener. The negative button has a null
                            // listener, so it only dismisses.
                            builder.setPositiveButton(fragment.getString(R.string.home_app_update_yes),
                                    new UpdateDownloadClickListener(this, downloadUrl));
                            builder.setNegativeButton(fragment.getString(R.string.home_app_update_no), null);

                            androidx.appcompat.app.AlertDialog dialog = builder.create();
                            // DialogButtonColorListener acts when the dialog shows, so it must be
                            // set before show.
                            dialog.setOnShowListener(new DialogButtonColorListener(dialog,
                                    fragment.getActivity()));
                            dialog.show();
                        }
                    }
                }
            } else {
                String message = resObject.getString("message");
                String.format("[%s][%s] %s", "load_app_home", "ERROR", message);

                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        // Dashboard data
        if (fragment.loginSession.isLoggedIn()) {
            // Runs with the default timeout under tag load_app_dashboard, and its reply sets the
            // membership status.
            fragment.homeRequest = new DashboardRequest(fragment, Request.Method.GET,
                    "https://api.studio.example/api/dashboard",
                    new DashboardResponseListener(fragment),
                    new DashboardErrorListener(fragment));
            AppController.getInstance().addRequest(fragment.homeRequest, "load_app_dashboard");

            // Notification data
            fragment.homeRequest = new NotificationCountRequest(fragment, Request.Method.GET,
                    String.format("%s?%s=%s&%s=%s&%s=%s&%s=%s",
                            "https://api.studio.example/api/v2/owner/notifications/num",
                            "app_version",
                            String.valueOf(fragment.getResources().getInteger(R.integer.app_version)),
                            "home_version", "1",
                            "sdk_version", String.valueOf(Build.VERSION.SDK_INT),
                            "device_model", Uri.encode(Build.MODEL)),
                    new NotificationCountResponseListener(fragment),
                    new NotificationCountErrorListener(fragment));
            // The URL carries app_version from resources, home_version 1, the SDK level and the
            // encoded device model; for example, a model A B is sent as A%20B. This request uses
            // the short timeout.
            AppController.getInstance().addRequestShortTimeout(fragment.homeRequest,
                    "load_home_notification");

            fragment.views.loginStatusLayout.setVisibility(View.GONE);
            // Hidden now because the requests are asynchronous; DashboardResponseListener shows it
            // again when its reply arrives.
            fragment.views.membershipStatusLayout.setVisibility(View.GONE);
        } else {
            // A guest gets the sign-in prompt, and neither follow-up request is made.
            fragment.views.loginStatusLayout.setVisibility(View.VISIBLE);
        }
    }
}
