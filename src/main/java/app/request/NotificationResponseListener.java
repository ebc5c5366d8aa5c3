/*
 * Turns a successful notification reply into NotificationItem lists on NotificationAct, then asks
 * its notifications fragment, if there is one, to refresh. Each JSON array under data becomes
 * items tagged with a type code. Premium 2, web 3, shopping 0, topup 4 and plugin 5 are merged
 * into notifications in that order, while sales, with code 1, fills salesNotifications on its own.
 * Each group is built by an anonymous ArrayList subclass whose initializer loops over its array.
 */
package app.request;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.act.main.NotificationAct;

import java.util.ArrayList;

import app.model.NotificationItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationResponseListener implements Response.Listener
{
    public final NotificationAct activity;

    public NotificationResponseListener(NotificationAct context)
    {
        activity = context;
    }

    @Override
    public void onResponse(Object response)
    {
        final String responseStr = (String)response;
        String.format("[%s][%s] %s", "view_notification", "RESPONSE", responseStr);

        try
        {
            final JSONObject respObj = new JSONObject(responseStr);

            // A failed reply or null data leaves both lists and the fragment untouched.
            if (respObj.getBoolean("success") && !respObj.isNull("data"))
            {
                final JSONObject data = respObj.getJSONObject("data");

                // == premium
                activity.notifications = (new ArrayList<NotificationItem>()
                {{
                    // Assigning a new list here drops whatever the previous load left, and the
                    // later groups are appended to it; getJSONArray throws if a key is missing,
                    // and that exception leaves the initializer for the outer catch, so later
                    // groups and the refresh are skipped while groups already set remain.
                    JSONArray notifications = data.getJSONArray("premium");
                    for (int i=0; i<notifications.length(); i++)
                    {
                        // A bad item is printed and skipped so the rest of the group still loads,
                        // e.g. three entries with one malformed yield two items.
                        try {
                            add(new NotificationItem(notifications.getJSONObject(i), 2));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }});

                // == web
                activity.notifications.addAll(new ArrayList<NotificationItem>()
                {{
                    JSONArray notifications = data.getJSONArray("web");
                    for (int i=0; i<notifications.length(); i++)
                    {
                        try {
                            add(new NotificationItem(notifications.getJSONObject(i), 3));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }});

                // == shopping
                activity.notifications.addAll(new ArrayList<NotificationItem>()
                {{
                    JSONArray notifications = data.getJSONArray("shopping");
                    for (int i=0; i<notifications.length(); i++)
                    {
                        try {
                            add(new NotificationItem(notifications.getJSONObject(i), 0));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }});

                // == topup
                activity.notifications.addAll(new ArrayList<NotificationItem>()
                {{
                    JSONArray notifications = data.getJSONArray("topup");
                    for (int i=0; i<notifications.length(); i++)
                    {
                        try {
                            add(new NotificationItem(notifications.getJSONObject(i), 4));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }});

                // == sales
                activity.salesNotifications = new ArrayList<NotificationItem>()
                {{
                    // Sales replaces salesNotifications outright and is assigned between topup and
                    // plugin, so a missing plugin array still leaves fresh sales items in place.
                    JSONArray notifications = data.getJSONArray("sales");
                    for (int i=0; i<notifications.length(); i++)
                    {
                        try {
                            add(new NotificationItem(notifications.getJSONObject(i), 1));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }};

                // == plugin
                activity.notifications.addAll(new ArrayList<NotificationItem>()
                {{
                    JSONArray notifications = data.getJSONArray("plugin");
                    for (int i=0; i<notifications.length(); i++)
                    {
                        try {
                            add(new NotificationItem(notifications.getJSONObject(i), 5));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }});

                // Without a fragment, the lists are only stored on the activity.
                if (activity.notificationsFragment != null)
                    activity.notificationsFragment.refreshPages();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
