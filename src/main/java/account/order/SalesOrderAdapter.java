/*
 * Binds each Order into a sales row: icon and title, date, buyer, a coloured status label,
 * optional partner and payment lines, total price and category. Taps on the row, the partner name
 * and the payment text each open the order detail screen through the AccountSalesFragment so its
 * result returns there. Every optional view is both shown and hidden explicitly, because recycled
 * holders keep whatever the previous order set.
 */
package account.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.account.AccountSalesFragment;
import app.billing.DateUtils;
import app.model.Order;
import app.order.OrderStatusHelper;
import app.util.ShowcaseTypeHelper;
import app.util.StringUtils;

public class SalesOrderAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<Order> sales;
    /**
     * Used to start the detail screen for a result, so results reach this fragment.
     */
    public final AccountSalesFragment callback;

    public SalesOrderAdapter(Context context, ArrayList<Order> sales, AccountSalesFragment fragment) {
        this.context = context;
        this.sales = sales;
        this.callback = fragment;
    }

    @Override
    public int getItemCount() {
        return sales.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SalesOrderViewHolder holder = (SalesOrderViewHolder) viewHolder;
        final Order item = sales.get(position);
        // The builder returned by the helper gets supplierIcon appended to form the URL Glide
        // loads.
        String showcasePath = StringUtils.setTextAndStartBuilder(holder.titleText, item.orderNo, "https://www.shop.example/api/appicon/").append(item.supplierIcon).toString();
        ShowcaseTypeHelper.applyShowcaseImage(10, Glide.with(this.context).load(showcasePath)).into(holder.icon);
        holder.dateText.setText(DateUtils.formatDate(item.creationDate));
        holder.buyerName.setText(item.customerName);
        holder.statusText.setText(OrderStatusHelper.getStatusName(item.orderStatus, this.context));

        // Status 4 gets the done colours and -1 to -4 the cancel colours; anything else, for
        // example 2, gets the process colours. Each branch sets both the background and the text
        // colour so a recycled row never mixes two schemes.
        if (item.orderStatus == 4) {
            holder.statusText.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.order_status_done_background));
            holder.statusText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.order_status_done_text));
        } else if (item.orderStatus == -1 || item.orderStatus == -2 || item.orderStatus == -3 || item.orderStatus == -4) {
            holder.statusText.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.order_status_cancel_background));
            holder.statusText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.order_status_cancel_text));
        } else {
            holder.statusText.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.order_status_process_background));
            holder.statusText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.order_status_process_text));
        }

        // The whole row opens the detail screen; the partner and payment views below add their own
        // listeners for the same screen.
        holder.itemView.setOnClickListener(new OrderItemClickListener(this, item));

        // A null partnerName hides the name together with its label and colon, so no empty partner
        // line remains.
        if (item.partnerName != null) {
            holder.partnerName.setVisibility(View.VISIBLE);
            holder.partnerLabel.setVisibility(View.VISIBLE);
            holder.partnerColon.setVisibility(View.VISIBLE);
            // The partner name is inserted into the account_sales_partner format string using the
            // default locale.
            holder.partnerName.setText(String.format(Locale.getDefault(), context.getString(R.string.account_sales_partner), item.partnerName));
            holder.partnerName.setOnClickListener(new OrderPartnerClickListener(this, item));
        } else {
            holder.partnerName.setVisibility(View.GONE);
            holder.partnerLabel.setVisibility(View.GONE);
            holder.partnerColon.setVisibility(View.GONE);
        }

        // A null paymentText hides the payment line; otherwise it shows the text and opens the
        // detail screen when tapped.
        if (item.paymentText != null) {
            holder.paymentText.setVisibility(View.VISIBLE);
            holder.paymentText.setText(item.paymentText);
            holder.paymentText.setOnClickListener(new OrderBuyerClickListener(this, item));
        } else {
            holder.paymentText.setVisibility(View.GONE);
        }

        // Groups digits per the default locale, for example 1500000 becomes 1,500,000 under US
        // English, then inserts the result into the account_sales_total_price format.
        holder.totalPrice.setText(String.format(Locale.getDefault(), context.getString(R.string.account_sales_total_price), NumberFormat.getNumberInstance(Locale.getDefault()).format(item.totalPrice)));
        holder.category.setText(OrderStatusHelper.getCategoryLabel(item.category, this.context));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View rowView;
        // attachToRoot is false because the RecyclerView attaches the row itself.
        rowView = LayoutInflater.from(this.context).inflate(R.layout.list_account_sales, viewGroup, false);
        return new SalesOrderViewHolder(rowView);
    }

    /**
     * Looks up each sales row view once when the row is inflated, so binds only set values.
     */
    public static class SalesOrderViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView titleText;
        public final TextView statusText;
        public final TextView dateText;
        public final TextView buyerName;
        public final TextView partnerName;
        public final TextView partnerLabel;
        public final TextView partnerColon;
        public final TextView paymentText;
        public final TextView totalPrice;
        public final TextView category;

        public SalesOrderViewHolder(View viewItem) {
            super(viewItem);
            icon = viewItem.findViewById(com.welvevex.buataplikasiandroid.R.id.icon);
            titleText = viewItem.findViewById(R.id.title_text);
            statusText = viewItem.findViewById(R.id.status);
            Button detailButton = viewItem.findViewById(R.id.detail_text);
            dateText = viewItem.findViewById(R.id.date_text);
            buyerName = viewItem.findViewById(R.id.buyer_name);
            partnerName = viewItem.findViewById(R.id.partner_name);
            partnerLabel = viewItem.findViewById(R.id.partner_label);
            partnerColon = viewItem.findViewById(R.id.partner_colon);
            paymentText = viewItem.findViewById(R.id.payment_text);
            totalPrice = viewItem.findViewById(R.id.total_price);
            category = viewItem.findViewById(R.id.category);
        }
    }
}
