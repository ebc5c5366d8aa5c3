/*
 * Fills a list of sold orders. Each row shows the order photo and title, the name, the comment and
 * the date. The complain button, the title and the icon share one listener that opens the order
 * detail screen for that order's unique id. Rows are read from the adapter's own orders list
 * rather than from ArrayAdapter storage.
 */
package account.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;
import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.act.ordersell.OrderSellDetailActivity;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;
import app.util2.AppUtils;
import app.model.OrderReview;
import app.util.StringUtils;

public class OrderSellListAdapter extends ArrayAdapter<OrderReview> {
    public Context context;
    public int layoutId;
    /**
     * The source of getCount and getView. The superclass holds no copy of these items.
     */
    public ArrayList<OrderReview> orders;

    public static class OrderSellViewHolder {
        public final Button complainButton;
        public final TextView commentView;
        public final TextView dateView;
        public final ImageView icon;
        public final TextView nameView;
        public final TextView titleView;

        public OrderSellViewHolder(View view) {
            this.icon = (ImageView) view.findViewById(R.id.icon);
            this.titleView = (TextView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.title_text);
            this.nameView = (TextView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.name);
            this.commentView = (TextView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.comment);
            this.dateView = (TextView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.date);
            this.complainButton = (Button) view.findViewById(com.welvevex.buataplikasiandroid.R.id.view_complain);
        }
    }

    public OrderSellListAdapter(Context context, int i, ArrayList<OrderReview> arrayList, Fragment actionCallback) {
        // No items are passed to super, so ArrayAdapter's internal list stays empty. Anything
        // relying on it, such as getItem, does not see the orders.
        super(context, i);
        this.context = context;
        this.layoutId = i;
        this.orders = arrayList;
    }

    @Override // android.widget.Adapter, android.widget.ArrayAdapter
    public int getCount() {
        return this.orders.size();
    }

    @Override // android.widget.Adapter
    public android.view.View getView(int i, android.view.View view, ViewGroup viewGroup) {
        final OrderReview orderReview = this.orders.get(i);
        // A view is inflated only when none is offered for reuse. Otherwise the recycled view is
        // rebound below.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(this.layoutId, viewGroup, false);
        }
        // A new holder is built on every call, even for a recycled view, and is stored as the
        // view's tag.
        final OrderSellViewHolder orderSellViewHolder = new OrderSellViewHolder(view);
        view.setTag(orderSellViewHolder);
        // The helper is given the title view, the order title and the app-icon base URL. The
        // order's photo name is appended to the builder it returns to form the icon URL.
        String iconUrl = StringUtils.setTextAndStartUrl(orderSellViewHolder.titleView, orderReview.title, "https://www.appmaker.example/api/appicon/").append(orderReview.photo).toString();
        Glide.with(this.context).load(iconUrl).apply(AppUtils.createPlaceholderOptions()).into(orderSellViewHolder.icon);
        orderSellViewHolder.dateView.setText(orderReview.creationDate);
        orderSellViewHolder.nameView.setText(orderReview.name);
        orderSellViewHolder.commentView.setText(orderReview.comment);
        // The listener captures this call's orderReview. Because all three click targets are
        // reassigned on every bind, a recycled row always opens the order it currently shows.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // The order is identified only by its unique id, passed as an intent extra.
                OrderSellListAdapter.this.context.startActivity(new Intent(OrderSellListAdapter.this.context, OrderSellDetailActivity.class).putExtra("com.welvevex.buataplikasiandroid.selected_order_id", orderReview.orderUniqueId));
            }
        };
        orderSellViewHolder.complainButton.setOnClickListener(onClickListener);
        orderSellViewHolder.titleView.setOnClickListener(onClickListener);
        orderSellViewHolder.icon.setOnClickListener(onClickListener);
        return view;
    }
}
