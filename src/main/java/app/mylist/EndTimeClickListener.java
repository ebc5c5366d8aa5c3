/*
 * Opens a 24-hour TimePickerDialog for a working-hour row's end time. The dialog starts at the
 * hour and minute stored in box.paddingTop and box.paddingBottom. A stored -1 means unset and is
 * replaced by the resource default for that part alone. EndTimeSetListener writes the chosen time
 * back.
 */
package app.mylist;

import android.app.TimePickerDialog;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.model.ViewBox;

public class EndTimeClickListener implements View.OnClickListener {

    public final WorkingHourAdapter adapter;
    public final ViewBox box;
    public final WorkingHourAdapter.ViewHolder holder;

    public EndTimeClickListener(WorkingHourAdapter adapter,
                                  ViewBox box,
                                  WorkingHourAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.box = box;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        int hour = box.paddingTop;
        int minute = box.paddingBottom;

        // Hour and minute fall back separately, so a box with hour 18 and minute -1 opens at 18
        // with the default end minute.
        if (hour == -1) {
            hour = adapter.getContext().getResources().getInteger(R.integer.my_list_form_service_initial_end_hour);
        }

        if (minute == -1) {
            minute = adapter.getContext().getResources().getInteger(R.integer.my_list_form_service_initial_end_minute);
        }

        TimePickerDialog dialog = new TimePickerDialog(adapter.getContext(), new EndTimeSetListener(this), hour, minute, true);
        dialog.setTitle(adapter.getContext().getString(R.string.my_list_form_schedule_working_hour_end_time_picker));
        dialog.show();
    }

}
