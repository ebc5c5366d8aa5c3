/*
 * Reads the notifications response. On success with data, it shows or hides the notification badge
 * from numNotifications, passes numMessagesUser to WebFragment.setNotificationCount and sets the
 * activity's message badge from numMessagesApp. When the data carries need_firebase_token true, it
 * subscribes to a topic and asks for the FCM token, whose result FcmTokenCompleteListener delivers
 * using this listener's fragment. A missing required key throws JSONException, which stops the
 * remaining steps.
 */
package app.checkout;

import android.view.View;

import com.android.volley.Response;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import org.json.JSONException;
import org.json.JSONObject;

/*
  Memproses jumlah notifikasi dan pesan dari server.
  Memperbarui UI dengan informasi ini dan meminta
  token FCM jika diperlukan
 */
public class LoadNotificationsResponseListener implements Response.Listener {

    /**
     * Package-private so FcmTokenCompleteListener can reach the fragment's context through this
     * listener.
     */
    final WebFragment fragment;

    public LoadNotificationsResponseListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw, so the response must be a String or this cast throws.
        String res = (String) response;
        String debug = String.format("[%s][%s] %s", "load_notifications", "RESPONSE", res);

        try {
            JSONObject json = new JSONObject(res);
            boolean success = json.getBoolean("success");
            if (success) {
                if (!json.isNull("data")) {
                    JSONObject data = json.getJSONObject("data");

                    // getInt throws if the key is absent, in which case no badge below is updated.
                    int notificationCount = data.getInt("numNotifications");

                    // A count of 0 or less hides the badge; e.g. 3 shows "3".
                    if (notificationCount > 0) {
                        this.fragment.views.numNotifications.setVisibility(View.VISIBLE);
                        this.fragment.views.numNotifications.setText(String.valueOf(notificationCount));
                    } else {
                        this.fragment.views.numNotifications.setVisibility(View.GONE);
                    }

                    WebFragment.setNotificationCount(this.fragment, data.getInt("numMessagesUser"));

                    // The host activity is cast to MainAct, so this listener must only be used
                    // while the fragment sits in MainAct.
                    if (this.fragment.getActivity() != null) {
                        ((MainAct) this.fragment.getActivity()).setMessageBadge(data.getInt("numMessagesApp"));
                    }

                    // The flag is optional; an absent or null value means no token is requested.
                    if (!data.isNull("need_firebase_token")) {
                        if (data.getBoolean("need_firebase_token")) {
                            FirebaseMessaging.getInstance().subscribeToTopic("jgjk");
                            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenCompleteListener(this));
                        }
                    }
                }
            } else {
                // If error_msg is missing, getString throws and the catch below only prints the
                // trace.
                String errorResponse = json.getString("error_msg");
                String logLine = String.format("[%s][%s] %s", "load_notifications", "ERROR", errorResponse);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
