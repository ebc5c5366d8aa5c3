/*
 * Binds a list of NotificationItem entries to rows inflated from list_notification_sales, one row
 * per entry. Each bind fills the title, a read or unread icon, the formatted time, and a status
 * label chosen from attrStatus. It also fills the category, the customer and app names, and
 * attaches an OrderSellDetailClickListener for that item. The list is stored as given, so changes
 * the caller makes to it appear once the adapter is notified.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Locale;

import app.billing.DateUtils;
import app.model.NotificationItem;
import app.order.OrderStatusHelper;

public class NotificationAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * The list is stored without copying; getItemCount and onBindViewHolder read it directly.
     */
    public final ArrayList<NotificationItem> items;

    public NotificationAdapter(Context context, ArrayList<NotificationItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This cast holds because onCreateViewHolder only returns this class's ViewHolder.
        ViewHolder holder = (ViewHolder) viewHolder;
        NotificationItem order = items.get(position);

        holder.titleText.setText(order.attrName);

        // Only status 0 shows the unread icon; any other value, negatives included, shows the read
        // icon.
        if (order.status == 0) {
            holder.icon.setImageResource(R.drawable.ic_notification_unread);
        } else {
            holder.icon.setImageResource(R.drawable.ic_notification_read);
        }

        String notificationDate = order.creationDate;
        holder.timeText.setText(DateUtils.formatTime(notificationDate));

        // attrStatus selects one of ten labels, for -99 and -4 through 4. Any other value, such as
        // -5 or 5, falls to order_sell_status_null.
        switch (order.attrStatus) {
            case -99:
                holder.statusText.setText(context.getResources().getString(R.string.order_sell_status_customer_waiting_process_payment));
                break;
            case -4:
                holder.statusText.setText(context.getResources().getString(R.string.order_sell_status_customer_not_received));
                break;
            case -3:
                holder.statusText.setText(context.getResources().getString(R.string.order_sell_status_supplier_canceled));
                break;
            case -2:
                holder.statusText.setText(context.getResources().getString(R.string.order_sell_status_customer_canceled));
                break;
            case -1:
                holder.statusText.setText(context.getResources().getString(R.string.order_sell_status_supplier_rejected));
                break;
            case 0:
                holder.statusText.setText(context.getResources().getString(R.string.order_sell_status_waiting_supplier_confirmation));
                break;
            case 1:
                holder.statusText.setText(context.getResources().getString(R.string.order_sell_status_supplier_confirm));
                break;
            case 2:
                holder.statusText.setText(context.getResources().getString(R.string.order_sell_status_customer_confirm));
                break;
            case 3:
                holder.statusText.setText(context.getResources().getString(R.string.order_sell_status_supplier_send));
                break;
            case 4:
                holder.statusText.setText(context.getResources().getString(R.string.order_sell_status_customer_received));
                break;
            default:
                holder.statusText.setText(context.getResources().getString(R.string.order_sell_status_null));
        }

        // A new listener is made on each bind, so a recycled row opens the item it now shows
        // rather than the one bound before.
        holder.itemView.setOnClickListener(new OrderSellDetailClickListener(this, order));

        holder.category.setText(OrderStatusHelper.getCategoryLabel(order.category, context));
        // The label's placeholder is filled with the customer name using the device locale; the
        // app name below is filled the same way.
        holder.customerName.setText(String.format(Locale.getDefault(), context.getString(R.string.notification_shopping_customer_label), order.customerName));
        holder.appName.setText(String.format(Locale.getDefault(), context.getString(R.string.notification_sales_app_name), order.appName));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.list_notification_sales, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Looks up the row's seven views once, at creation, so each bind does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView titleText;
        public final TextView statusText;
        public final TextView timeText;
        public final TextView category;
        public final TextView customerName;
        public final TextView appName;

        public ViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.notification_icon);
            this.titleText = view.findViewById(R.id.title_text);
            this.statusText = view.findViewById(R.id.status_text);
            this.timeText = view.findViewById(R.id.time_text);
            this.category = view.findViewById(R.id.category);
            this.customerName = view.findViewById(R.id.customer_name);
            this.appName = view.findViewById(R.id.app_name);
        }
    }
}
