/*
 * Turns the Volley reply for a driver's notification log into AccountInfo items for
 * DriverNotificationFragment. Each entry of "logs" is parsed on its own, and the resulting list
 * replaces the fragment's notifications. The history list gets a fresh UserListAdapter only when
 * there is something to show and the fragment still has an activity.
 */
package app.ui;

import com.android.volley.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import com.welvevex.buataplikasiandroid.R;
import app.adapter3.UserListAdapter;
import app.model.AccountInfo;

public class DriverNotificationListener implements Response.Listener {

    public final DriverNotificationFragment owner;

    public DriverNotificationListener(DriverNotificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        String.format("[%s][%s] %s", "load_driver_notification", "RESPONSE", response);
        try {
            JSONObject object = new JSONObject(response);
            if (!object.getBoolean("error")) {
                if (!object.isNull("logs")) {
                    JSONArray logs = object.getJSONArray("logs");

                    ArrayList<AccountInfo> items = new ArrayList<>();
                    int index = 0;
                    // A bad entry is skipped without stopping the loop: with three logs where the
                    // second fails to parse, two items are kept.
                    while (index < logs.length()) {
                        try {
                            items.add(new AccountInfo(logs.getJSONObject(index), 0));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        ++index;
                    }

                    // The field is replaced even with an empty list, but then no adapter is set,
                    // so the list view keeps whatever it showed before.
                    this.owner.notifications = items;
                    // getActivity is null once the fragment is detached, and the adapter needs it
                    // as its context.
                    if (this.owner.notifications != null && this.owner.notifications.size() > 0 && this.owner.getActivity() != null) {
                        UserListAdapter adapter = new UserListAdapter(this.owner.getActivity(), R.layout.list_driver_notification_history, this.owner.notifications);
                        this.owner.historyList.setAdapter(adapter);
                    }
                }
            } else {
                String.format("[%s][%s] %s", "load_driver_notification", "ERROR", object.getString("error_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
