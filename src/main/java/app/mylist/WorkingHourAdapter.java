/*
 * Lists one row per working-hour ViewBox, labelled with the day name at the same index of the
 * working_hour_days array. A row's day checkbox is bound to box.fullWidth and toggles the time
 * layout. The start and end fields show paddingLeft/paddingRight and paddingTop/paddingBottom. The
 * time listeners write back into these same ViewBox objects.
 */
package app.mylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import app.model.ViewBox;

public class WorkingHourAdapter extends ArrayAdapter<ViewBox> {

    public int layoutResource;
    /**
     * The same array is handed to ArrayAdapter. The day-name array needs at least as many entries,
     * or the label lookup throws ArrayIndexOutOfBoundsException.
     */
    public ViewBox[] workingHours;

    public WorkingHourAdapter(Context context, int layoutResource, ViewBox[] workingHours) {
        super(context, layoutResource, workingHours);
        this.layoutResource = layoutResource;
        this.workingHours = workingHours;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            view = layoutInflater.inflate(layoutResource, null);
        }

        final ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);

        holder.dayCheck.setText(getContext().getResources().getStringArray(R.array.working_hour_days)[position]);
        final ViewBox box = workingHours[position];

        // The new listener replaces a recycled view's old one before setChecked below runs.
        // Without this, a state change could write into the previous row's box.
        holder.dayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                workingHours[position].fullWidth = holder.dayCheck.isChecked();
                if (holder.dayCheck.isChecked()) {
                    holder.timeLayout.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the layout's space, so the row height does not change when a
                    // day is unchecked.
                    holder.timeLayout.setVisibility(View.INVISIBLE);
                }
            }
        });

        holder.dayCheck.setChecked(box.fullWidth);

        // Text appears only when both parts are set; 8 and 30 show 08:30, while -1 in either part
        // leaves the field empty.
        if (box.paddingLeft >= 0 && box.paddingRight >= 0) {
            holder.startTimeInput.setText(String.format(Locale.getDefault(), "%02d:%02d", box.paddingLeft, box.paddingRight));
        } else {
            // Clearing the field matters for recycled rows, which would otherwise keep another
            // day's time.
            holder.startTimeInput.setText("");
        }

        if (box.paddingTop >= 0 && box.paddingBottom >= 0) {
            holder.endTimeInput.setText(String.format(Locale.getDefault(), "%02d:%02d", box.paddingTop, box.paddingBottom));
        } else {
            holder.endTimeInput.setText("");
        }

        // Listeners are created on each bind so they hold this row's box and holder, not those of
        // the view's previous row.
        holder.startTimeInput.setOnClickListener(new StartTimeClickListener(this, box, holder));

        holder.endTimeInput.setOnClickListener(new EndTimeClickListener(this, box, holder));

        return view;
    }

    public static class ViewHolder {
        public final CheckBox dayCheck;
        public final EditText startTimeInput;
        public final EditText endTimeInput;
        public final LinearLayout timeLayout;

        public ViewHolder(View view) {
            dayCheck = view.findViewById(R.id.day_check);
            startTimeInput = view.findViewById(R.id.start_time);
            endTimeInput = view.findViewById(R.id.end_time);
            timeLayout = view.findViewById(R.id.time_layout);
        }
    }
}
