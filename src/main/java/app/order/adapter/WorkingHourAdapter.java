/*
 * Lists working-hour entries, each held in a ViewBox, as rows with a day name and a formatted time
 * text. The day is taken from the working_hour_days string array at index width. The four padding
 * fields fill the working-hour format string.
 */
package app.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Locale;

import app.model.ViewBox;

public class WorkingHourAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<ViewBox> items;

    public WorkingHourAdapter(Context context, ArrayList<ViewBox> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // items must not be null. The list is read as it stands, so later changes appear only
        // after the adapter is notified.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        WorkingHourViewHolder viewHolder = (WorkingHourViewHolder) holder;
        ViewBox entry = items.get(pos);

        // width must be a valid index into working_hour_days, e.g. 0 for its first entry; any
        // value outside the array's length throws.
        viewHolder.day.setText(context.getResources().getStringArray(R.array.working_hour_days)[entry.width]);
        // The padding fields go into the format in the order left, right, top, bottom, and are
        // formatted with the device locale.
        viewHolder.time.setText(String.format(Locale.getDefault(), context.getString(R.string.item_view_service_working_hour_format), entry.paddingLeft, entry.paddingRight, entry.paddingTop, entry.paddingBottom));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.frame_item_service_working_hour, parent, false);

        return new WorkingHourViewHolder(view);
    }

    /**
     * Holds the day and time views, found once for each inflated row.
     */
    public static class WorkingHourViewHolder extends RecyclerView.ViewHolder {
        public final TextView day;
        public final TextView time;

        public WorkingHourViewHolder(View view) {
            super(view);

            day = view.findViewById(R.id.day);
            time = view.findViewById(com.welvevex.buataplikasiandroid.R.id.time);
        }
    }
}
