/*
 * Lists header groups. Each row binds its group and builds a nested grid with a new
 * HeaderLinesAdapter. The context, activity, view uid and phone given at construction are passed
 * unchanged to every nested adapter.
 */
package app.melsato.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.billing.PaymentProduct;
import app.binding.ListBinding;

/**
 * PPOB header groups. Each group shows its name and a grid of its lines; a line opens its
 * screen through HeaderLinesAdapter.
 */
public class HeaderAdapter extends RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder> {

    /**
     * These five fields are fixed at construction and shared by every row.
     */
    public final Context context;
    public final ArrayList<PaymentProduct> headers;
    public final FragmentActivity activity;
    public final String viewUid;
    public final String phone;

    public HeaderAdapter(Context context, ArrayList<PaymentProduct> headers, FragmentActivity activity, String viewUid, String phone) {
        this.context = context;
        this.headers = headers;
        this.activity = activity;
        this.viewUid = viewUid;
        this.phone = phone;
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row view itself.
        ListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_header_ppob, parent, false);
        return new HeaderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder holder, int position) {
        PaymentProduct header = headers.get(position);
        holder.binding.setItem(header);
        // Applies the bound values now instead of waiting for the next frame, so the row is
        // complete before a recycled holder is shown.
        holder.binding.executePendingBindings();

        // A new inner adapter is created on every bind, including when a row is recycled, so no
        // state carries over from the group that used the row before.
        holder.binding.listView.setAdapter(new HeaderLinesAdapter(context, header.lines, activity, viewUid, phone));
        // A column count below 1 falls back to one column.
        holder.binding.listView.setLayoutManager(new GridLayoutManager(context, Math.max(header.column, 1)));
    }

    @Override
    public int getItemCount() {
        // A null headers list counts as empty, so the list shows no rows instead of failing.
        return headers == null ? 0 : headers.size();
    }

    /**
     * Holds the row binding, so onBindViewHolder reaches the row's views without looking them up
     * again.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final ListBinding binding;

        public HeaderViewHolder(ListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
