/*
 * Lists the sales notifications held by the host NotificationAct in a vertical RecyclerView. When
 * the list is null or empty, it shows a "no notification" text instead. The list object is shared
 * with the activity, and NotificationFragment2.refreshPages can reassign it and reapply the
 * adapter and empty state later.
 */
package app.inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.NotificationAct;

import app.adapter.NotificationAdapter;
import app.model.NotificationItem;

import java.util.ArrayList;

public class SalesNotificationFragment extends Fragment {

    public SalesNotificationViews views;

    /**
     * This is the activity's own list object, not a copy. It stays null when the host is not a
     * NotificationAct.
     */
    public ArrayList<NotificationItem> notifications;

    public SalesNotificationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notification_sales, container, false);
        // The view holder is kept both in the views field and as the root view's tag.
        view.setTag(views = new SalesNotificationViews(view));

        if (getActivity() instanceof NotificationAct) {
            notifications = ((NotificationAct) getActivity()).salesNotifications;
        }

        // The layout manager is set on every creation, even when no adapter is attached below.
        views.notificationList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // An empty or null list gets no adapter, so only the empty state is shown.
        if (notifications != null && notifications.size() > 0 && getActivity() != null) {
            NotificationAdapter adapter = new NotificationAdapter(getActivity(), notifications);
            views.notificationList.setAdapter(adapter);
        }

        updateEmptyState();

        return view;
    }

    /**
     * This returns early when onCreateView has not run yet, since views is still null then. That
     * lets refreshPages call it at any time.
     */
    public final void updateEmptyState() {
        if (views == null) return;
        if (notifications != null && notifications.size() > 0) {
            views.notificationList.setVisibility(View.VISIBLE);
            views.noNotification.setVisibility(View.GONE);
        }
        else {
            views.notificationList.setVisibility(View.GONE);
            views.noNotification.setVisibility(View.VISIBLE);
        }
    }

    public static class SalesNotificationViews {
        public final RecyclerView notificationList;
        public final TextView noNotification;

        public SalesNotificationViews(View view) {
            notificationList = view.findViewById(R.id.notification_list);
            noNotification = view.findViewById(R.id.no_notification);
        }
    }
}
