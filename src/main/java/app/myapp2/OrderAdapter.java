/*
 * Shows ActivityRecord orders as RecyclerView rows, each with the user name and the order number.
 * The report button gets an ItemActionClickListener built with this adapter, the record and the
 * code 1. Tapping the order number runs OrderDetailClickListener, which reads this adapter's
 * context and listener fields to open the order detail screen.
 */
package app.myapp2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.ActivityRecord;
import app.myform.OrderReportFragment;
import app.ui.adapter.ItemActionClickListener;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderHolder> {

    public final Context context;
    public final ArrayList<ActivityRecord> items;
    /**
     * OrderDetailClickListener starts the detail activity through this fragment.
     */
    public final OrderReportFragment listener;
    public final String formId;

    public OrderAdapter(Context context, ArrayList<ActivityRecord> arrayList,
        OrderReportFragment listener, String formId) {
        this.context = context;
        this.items = arrayList;
        this.listener = listener;
        this.formId = formId;
    }

    @Override
    public int getItemCount() {
        ArrayList<ActivityRecord> arrayList = this.items;
        // A null list counts as zero rows, which lets the adapter be set on a RecyclerView before
        // the list exists.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(OrderHolder orderHolder, int position) {
        OrderAdapter orderAdapter = this;

        OrderHolder rawHolder = orderHolder;
        // The list is read without a null check; because getItemCount reports zero rows for a null
        // list, no bind happens in that case.
        ActivityRecord item = orderAdapter.items.get(position);
        rawHolder.nameView.setText(item.userName);

        rawHolder.reportButton.setOnClickListener(new ItemActionClickListener(orderAdapter, item, 1));
        rawHolder.orderNoView.setOnClickListener(new OrderDetailClickListener(orderAdapter, item));
        rawHolder.orderNoView.setText(item.orderNo);
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new OrderHolder(LayoutInflater.from(this.context).inflate(
            R.layout.list_my_app_form_order, viewGroup, false));
    }

    public static class OrderHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final ImageButton reportButton;
        public final TextView orderNoView;

        public OrderHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.name);
            this.reportButton = (ImageButton) view.findViewById(R.id.report);
            this.orderNoView = (TextView) view.findViewById(R.id.order_no);
        }
    }
}
