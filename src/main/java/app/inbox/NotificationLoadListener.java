/*
 * Handles the notification-count response, given as a JSON string. When "success" is true, it sets
 * the fragment's notification badge and passes numMessagesUser to
 * MainFragment.updateNotificationCount. It also puts numMessagesApp on the MainAct badge and, when
 * the server asks for it, subscribes to a topic and fetches the push token through
 * PushTokenCompleteListener. Any JSON error is only printed.
 */
package app.inbox;

import com.android.volley.Response;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationLoadListener implements Response.Listener {
    public final MainFragment fragment;

    public NotificationLoadListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object result) {

        // The cast assumes the request delivers its body as a String.
        String response = (String) result;
        String.format("[%s][%s] %s", "load_notifications", "RESPONSE", response);

        try {
            JSONObject jsonResponse = new JSONObject(response);
            boolean success = jsonResponse.getBoolean("success");
            if (success) {
                JSONObject data = jsonResponse.getJSONObject("data");
                int numNotifications = data.getInt("numNotifications");
                // A count of zero or less hides the badge instead of showing "0".
                if (numNotifications > 0) {
                    fragment.views.notificationsText.setVisibility(View.VISIBLE);
                    fragment.views.notificationsText.setText(String.valueOf(numNotifications));
                } else {
                    fragment.views.notificationsText.setVisibility(View.GONE);
                }
                MainFragment.updateNotificationCount(fragment, data.getInt("numMessagesUser"));
                // This is skipped once the fragment has no activity. Otherwise the host is taken
                // to be a MainAct.
                if (fragment.getActivity() != null) {
                    ((MainAct) fragment.getActivity()).setMessageBadge(data.getInt("numMessagesApp"));
                }
                // A missing or null need_firebase_token is treated as false.
                if (!data.isNull("need_firebase_token") && data.getBoolean("need_firebase_token")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("jgjk");
                    // The listener receives this object so it can reach the fragment's context
                    // once the token arrives.
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new PushTokenCompleteListener(this));
                }
            }
            else {
                String.format("[%s][%s] %s", "load_notifications", "ERROR", jsonResponse.getString("error_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
