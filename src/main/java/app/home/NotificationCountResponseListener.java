/*
 * Applies the unread counts to the home header. numNotifications drives the notification badge and
 * numMessagesUser the support badge, each hidden at zero or below. The message count is also kept
 * in fragment.sliderPage, which ContactClickListener passes to the support dialog. When the server
 * sets need_firebase_token, it subscribes to a topic and asks Firebase Messaging for the token,
 * handing the result to FcmTokenCompleteListener.
 */
package app.home;

import android.view.View;

import com.android.volley.Response;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationCountResponseListener
        implements Response.Listener {
    public final HomeFragment fragment;

    public NotificationCountResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String responseData = (String) response;

        String.format("[%s][%s] %s",
                "load_home_notification", "RESPONSE", responseData);

        try {
            JSONObject resObject = new JSONObject(responseData);
            if (resObject.getBoolean("success")) {
                // Required when success is true. A missing data object or count throws into the
                // catch, leaving any later badge unchanged.
                JSONObject dataObject = resObject.getJSONObject("data");

                // Set Notification
                int notificationCount = dataObject.getInt("numNotifications");
                // For example, 3 shows a badge reading 3, while 0 or a negative number hides it.
                if (notificationCount > 0) {
                    fragment.views.notificationCount.setVisibility(View.VISIBLE);
                    fragment.views.notificationCount.setText(String.valueOf(notificationCount));
                } else {
                    fragment.views.notificationCount.setVisibility(View.GONE);
                }

                // Set Inbox
                fragment.sliderPage = dataObject.getInt("numMessagesUser");
                // The count is stored before this check, so a 0 is also kept for the support
                // dialog.
                if (fragment.sliderPage > 0) {
                    fragment.views.csCount.setVisibility(View.VISIBLE);
                    fragment.views.csCount.setText(String.valueOf(fragment.sliderPage));
                } else {
                    fragment.views.csCount.setVisibility(View.GONE);
                }

                // Token Firebase CM
                if (!dataObject.isNull("need_firebase_token") &&
                        dataObject.getBoolean("need_firebase_token")
                        && fragment.getActivity() != null) {
                    // Requires need_firebase_token to be present and true and the fragment to be
                    // attached, since FcmTokenCompleteListener later uses its activity.
                    FirebaseMessaging.getInstance()
                            .subscribeToTopic("jgjk");
                    // getToken is asynchronous, and the listener runs when the task completes,
                    // successful or not.
                    FirebaseMessaging.getInstance()
                            .getToken()
                            .addOnCompleteListener(new FcmTokenCompleteListener(this));
                }
            } else {
                // On failure error_msg is required; if it is missing, getString throws into the
                // catch.
                String.format("[%s][%s] %s",
                        "load_home_notification", "ERROR", resObject.getString("error_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
