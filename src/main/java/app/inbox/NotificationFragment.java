/*
 * Shows the hosting NotificationAct's notifications in a vertical RecyclerView, or an empty-state
 * text when there is nothing to show. onCreateView inflates the layout and caches both views in a
 * NotificationViewHolder. It takes the activity's list by reference and attaches a
 * ShoppingNotificationAdapter only for a non-empty list. Last, it calls updateEmptyState to choose
 * which view is visible.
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

import java.util.ArrayList;

import app.adapter.ShoppingNotificationAdapter;
import app.model.NotificationItem;

public class NotificationFragment extends Fragment {

    /**
     * The same list object as NotificationAct's; it stays null when the host is another activity,
     * and updateEmptyState treats null as empty.
     */
    public ArrayList<NotificationItem> notifications;
    public NotificationViewHolder viewHolder;

    /**
     * Safe to call before onCreateView, since it returns while viewHolder is null. Otherwise it
     * shows the list for one or more items and the empty text for zero items or a null list.
     */
    public final void updateEmptyState() {
        if (viewHolder == null) {
            return;
        }

        if (notifications != null && notifications.size() > 0) {
            viewHolder.notificationList.setVisibility(View.VISIBLE);
            viewHolder.emptyNotificationText.setVisibility(View.GONE);
        } else {
            if (viewHolder != null) {
                viewHolder.notificationList.setVisibility(View.GONE);
                viewHolder.emptyNotificationText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_shopping, container, false);
        viewHolder = new NotificationViewHolder(view);
        view.setTag(viewHolder);

        if (getActivity() instanceof NotificationAct) {
            notifications = ((NotificationAct) getActivity()).notifications;
        }

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false);

        viewHolder.notificationList.setLayoutManager(layoutManager);

        // With no items no adapter is set; the list stays empty and updateEmptyState hides it.
        if (notifications != null && notifications.size() > 0 && getActivity() != null) {
            ShoppingNotificationAdapter adapter = new ShoppingNotificationAdapter(getActivity(), notifications);
            viewHolder.notificationList.setAdapter(adapter);

        }

        updateEmptyState();

        return view;
    }

    public static class NotificationViewHolder {
        public final RecyclerView notificationList;
        public final TextView emptyNotificationText;

        public NotificationViewHolder(View view) {
            notificationList = view.findViewById(R.id.notification_list);
            emptyNotificationText = view.findViewById(R.id.no_notification);
        }
    }
}
