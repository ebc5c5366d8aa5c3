/*
 * Renders NotificationItem records in a RecyclerView, one row per item, with a read or unread
 * icon, an optional label, a title, a formatted creation time and a status text. The item's
 * notificationType chooses the title template, and attr1, attr2 and attrName fill it. For type 2,
 * attrStatus maps to a premium order status string. For every other type, the status name comes
 * from OrderStatusHelper. Each bound row gets a fresh OrderStatusClickListener that holds this
 * adapter and the item.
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

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.billing.DateUtils;
import app.model.NotificationItem;
import app.order.OrderStatusHelper;

public class ShoppingNotificationAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<NotificationItem> items;

    public ShoppingNotificationAdapter(Context context, ArrayList<NotificationItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Caches the five views of one list_notification_shopping row, so binding does not look them
     * up again.
     */
    public static class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView labelTitle;
        public final TextView status;
        public final TextView time;
        public final TextView title;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.notification_icon);
            this.labelTitle = (TextView) itemView.findViewById(R.id.label_title_text);
            this.title = (TextView) itemView.findViewById(R.id.title_text);
            this.status = (TextView) itemView.findViewById(R.id.status_text);
            this.time = (TextView) itemView.findViewById(R.id.time_text);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_notification_shopping, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        NotificationItem item = this.items.get(position);

        // The label is cleared first because holders are recycled, and only types 2 and 4 set a
        // new one.
        viewHolder.labelTitle.setText("");
        switch (item.notificationType){
            // Premium order
            case 2:
                String level;
                // attr1 picks the premium level: 4 is platinum, 3 is gold, 2 is silver, and any
                // other value is plain premium.
                if(item.attr1 == 4){
                    level = context.getString(R.string.menu_tab_my_app_special_premium_level_platinum);
                } else if (item.attr1 == 3) {
                    level = context.getString(R.string.menu_tab_my_app_special_premium_level_gold);
                } else if (item.attr1 == 2) {
                    level = context.getString(R.string.menu_tab_my_app_special_premium_level_silver);
                } else {
                    level = context.getString(R.string.menu_tab_my_app_special_premium_level_premium);
                }
                viewHolder.labelTitle.setText(this.context.getString(R.string.notification_premium_label));
                // The template is filled with the level, attr2 and a period word. An attrName of
                // "1" selects the yearly word and any other value selects the monthly one. A null
                // attrName throws NullPointerException.
                viewHolder.title.setText(String.format(Locale.getDefault(), this.context.getString(R.string.notification_premium_name),
                        level, item.attr2, item.attrName.equals("1") ? this.context.getString(R.string.notification_premium_name_type_year) : this.context.getString(R.string.notification_premium_name_type_month)));
                break;
            // Web notification
            case 3:
                viewHolder.title.setText(String.format(Locale.getDefault(), this.context.getString(R.string.notification_web_name),
                        item.attrName));
                break;
            // Top-up, amount shown in rupiah
            case 4:
                viewHolder.labelTitle.setText(this.context.getString(R.string.notification_topup_label));
                // The Indonesian locale gives the rupiah symbol and its digit grouping for the
                // top-up amount.
                NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));
                viewHolder.title.setText(String.format(Locale.getDefault(), this.context.getString(R.string.notification_topup_name),
                        formatRupiah.format(Double.parseDouble(String.valueOf(item.attr1)))));
                break;
            default:
                viewHolder.title.setText(item.attrName);
                break;
        }
        // A status of 0 shows the unread icon; any other value shows the read icon.
        if (item.status == 0) {
            viewHolder.icon.setImageResource(R.drawable.ic_notification_unread);
        } else {
            viewHolder.icon.setImageResource(R.drawable.ic_notification_read);
        }

        String creationDate = item.creationDate;
        viewHolder.time.setText(DateUtils.formatDate(creationDate));
        String amountStr = "";
        String str;
        if(item.notificationType == 2){
            // The premium status codes are -1 canceled, 1 waiting for payment, 2 paid and 3
            // accepted. Any other code, including 0, falls to the null-status string.
            switch (item.attrStatus) {
                case -1:
                    amountStr = context.getResources().getString(R.string.order_premium_status_canceled);
                    break;
                case 1:
                    amountStr = context.getResources().getString(R.string.order_premium_status_waiting_payment);
                    break;
                case 2:
                    amountStr = context.getResources().getString(R.string.order_premium_status_paid);
                    break;
                case 3:
                    amountStr = context.getResources().getString(R.string.order_premium_status_accepted);
                    break;
                default:
                    amountStr = context.getResources().getString(R.string.order_premium_status_null);
                    break;
            }
            str = amountStr;
        } else {
            // Every type other than 2 hands the status code and context to OrderStatusHelper for
            // its name.
            str = OrderStatusHelper.getStatusName(item.attrStatus, context);
        }
        viewHolder.status.setText(str);
        holder.itemView.setOnClickListener(new OrderStatusClickListener(this,item));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

}
