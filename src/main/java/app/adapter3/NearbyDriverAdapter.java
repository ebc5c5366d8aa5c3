/*
 * Binds a list of UserProfile entries to rows that show a name, a username and a distance in
 * kilometres, and gives each row three buttons: dial the profile's phone, open a conversation with
 * the profile, and send a notification request for it. The notification path builds a
 * NotifyRequest that reads this adapter's session and orderUniqueId when Volley asks for its
 * parameters. NotifyResponseListener hides the clicked button on success, and NotifyErrorListener
 * receives failures. The context is cast to Activity on that path, so it must be an Activity. The
 * request field holds the most recently queued notification request.
 */
package app.adapter3;

import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import app.model.UserProfile;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class NearbyDriverAdapter extends ArrayAdapter<UserProfile> {

    public static final String TAG = NearbyDriverAdapter.class.getSimpleName();

    public final Context context;
    public final int layoutResId;
    public final ArrayList<UserProfile> items;
    public final String fromViewId;
    public final AppPrefs session;
    public StringRequest request;
    public final String orderUniqueId;

    public static final DecimalFormat DISTANCE_FORMAT = new DecimalFormat("#.##");

    public NearbyDriverAdapter(Context context, int layoutResId, ArrayList<UserProfile> items,
                               String fromViewId, String orderUniqueId, AppPrefs session, StringRequest request) {
        // No list is passed to the superclass, so ArrayAdapter's own storage stays empty; getCount
        // and getView read the items field instead, and that list is the only source of rows.
        super(context, layoutResId);
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
        this.fromViewId = fromViewId;
        this.orderUniqueId = orderUniqueId;
        this.session = session;
        this.request = request;
    }

    @Override
    public int getCount() {
        // Row count comes from items rather than the superclass storage, so changes to items show
        // once the adapter is told its data changed.
        return this.items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // position indexes items directly, so it must be below items.size(), which getCount
        // guarantees for calls from the list.
        UserProfile profile = items.get(position);
        View view = convertView;
        // reuse views
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(layoutResId, parent, false);
        }
        // cache view fields
        ViewHolder holder = new ViewHolder(view);
        // associate the holder with the view
        view.setTag(holder);

        holder.nameView.setText(profile.name);
        holder.usernameView.setText(profile.username);

        // DecimalFormat "#.##" keeps up to two decimals and drops trailing zeros. For example,
        // 3.14159 becomes "3.14 km" and 2.0 becomes "2 km".
        String distance = String.format(Locale.getDefault(),"%s km", DISTANCE_FORMAT.format(profile.distance));
        holder.distanceView.setText(distance);

        // Only a null phone hides the button; an empty string still shows it. The else branch is
        // needed because a reused row may have shown the button for an earlier profile.
        if (profile.phone != null) {
            holder.callButton.setVisibility(View.VISIBLE);
            holder.callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in and places no call
                    // itself. The number is prefixed with "tel:", so "0812" becomes "tel:0812".
                    Intent i = new Intent(Intent.ACTION_DIAL);
                    String p = "tel:"+profile.phone;
                    i.setData(Uri.parse(p));
                    context.startActivity(i);
                }
            });
        } else {
            holder.callButton.setVisibility(View.INVISIBLE);
        }

        holder.chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the sender as type 1 with fromViewId and the recipient as type 0 with the
                // profile's viewUid.
                Intent i = new Intent(getContext(), MessageConversationActivity.class);
                i.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", 1);
                i.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_view_id", fromViewId);
                i.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id", profile.viewUid);
                i.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", 0);
                context.startActivity(i);
            }
        });

        // Reset to VISIBLE on each bind, because a successful notification sets the button
        // INVISIBLE on that view and a reused row would otherwise stay hidden.
        holder.notificationButton.setVisibility(View.VISIBLE);
        holder.notificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final UserProfile item = profile;
                final ImageButton button = holder.notificationButton;

                // Checks run in order: network, then login, then that the activity is not
                // finishing. The first two failures show a toast, while a finishing activity drops
                // the click without feedback.
                if (AppUtils.isNetworkConnected((Activity) context)) {
                    if (session.isLoggedIn()) {
                        if (!((Activity) getContext()).isFinishing()) {
                            // The request keeps this adapter and the clicked profile, and its
                            // parameters are read when Volley builds the body. They therefore
                            // reflect the session and orderUniqueId at send time.
                            request = new NotifyRequest(NearbyDriverAdapter.this, com.android.volley.Request.Method.POST, "https://www.appbuilder.example/api/v3/ordersell/send_notification_driver.php",
                                    new NotifyResponseListener(NearbyDriverAdapter.this, button),
                                    new NotifyErrorListener(NearbyDriverAdapter.this),
                                    item);
                            AppController.getInstance().addRequest(request, "send_notification");
                        }
                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // return the completed view to render on screen
        return view;
    }

    /**
     * Looks up six child views by id. The row layout must contain name, username, distance, call,
     * chat and notification, or the missing field is null and binding it in getView throws.
     */
    public static class ViewHolder {

        public final TextView nameView;
        public final TextView usernameView;
        public final TextView distanceView;
        public final ImageButton callButton;
        public final ImageButton chatButton;
        public final ImageButton notificationButton;

        public ViewHolder(View view) {
            // cache view fields
            this.nameView = view.findViewById(R.id.name);
            this.usernameView = view.findViewById(R.id.username);
            this.distanceView = view.findViewById(R.id.distance);
            this.callButton = view.findViewById(R.id.call);
            this.chatButton = view.findViewById(R.id.chat);
            this.notificationButton = view.findViewById(R.id.notification);
        }

    }

}
