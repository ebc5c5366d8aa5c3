/*
 * Shows a points history list, one row per PointsReward, with title, description, formatted date
 * and a signed point amount. The sign of points picks both the icon and the amount color for each
 * row.
 */
package app.report2;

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
import app.model.PointsReward;

public class PointHistoryAdapter extends RecyclerView.Adapter<PointHistoryAdapter.PointHistoryViewHolder> {
    /**
     * Context is used for inflation and color lookups; items is read on every bind, so changes to
     * it need an adapter notify.
     */
    public final Context context;
    public final ArrayList<PointsReward> items;

    public static class PointHistoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView description;
        public final TextView date;
        public final TextView point;

        public PointHistoryViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.icon);
            this.title = (TextView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
            this.description = (TextView) view.findViewById(R.id.description);
            this.date = (TextView) view.findViewById(R.id.date);
            this.point = (TextView) view.findViewById(R.id.point);
        }
    }

    public PointHistoryAdapter(Context context, ArrayList<PointsReward> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(PointHistoryViewHolder pointHistoryViewHolder, int position) {
        PointsReward pointsReward = this.items.get(position);
        pointHistoryViewHolder.title.setText(pointsReward.title);
        pointHistoryViewHolder.description.setText(pointsReward.description);
        pointHistoryViewHolder.date.setText(DateUtils.formatDate(pointsReward.creationDate));
        // Formats with the device locale's grouping, so 12500 shows as 12,500 in English and
        // 12.500 in Indonesian; a negative value keeps its minus sign.
        pointHistoryViewHolder.point.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(pointsReward.points));
        // Only amounts below zero get the minus icon and the credit color; zero counts as a gain
        // and takes the plus icon and debit color. Both branches set icon and color because a
        // recycled holder keeps the previous row's values.
        if (pointsReward.points < 0) {
            pointHistoryViewHolder.icon.setImageResource(R.drawable.ic_minus_circle);
            pointHistoryViewHolder.point.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.my_app_balance_report_detail_credit));
        } else {
            pointHistoryViewHolder.icon.setImageResource(R.drawable.ic_plus_circle);
            pointHistoryViewHolder.point.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.my_app_balance_report_detail_debit));
        }
    }

    @Override
    public PointHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated against the parent but not attached, as RecyclerView attaches them
        // itself.
        return new PointHistoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_point_history, parent, false));
    }
}
