/*
 * Counterpart of the end-time listener for a row's start. It opens a 24-hour TimePickerDialog at
 * box.paddingLeft:box.paddingRight. It passes the result to StartTimeSetListener, which updates
 * the same box and holder.
 */
package app.mylist;

import android.app.TimePickerDialog;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.model.ViewBox;

public class StartTimeClickListener implements View.OnClickListener {

    public final WorkingHourAdapter adapter;
    public final ViewBox box;
    public final WorkingHourAdapter.ViewHolder holder;

    public StartTimeClickListener(WorkingHourAdapter adapter,
                                  ViewBox box,
                                  WorkingHourAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.box = box;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        int hour = box.paddingLeft;
        int minute = box.paddingRight;

        // -1 marks an unset part, and each part is replaced on its own by its start-time default
        // from resources. For example, a box holding -1 and 30 opens at the default hour and
        // minute 30.
        if (hour == -1) {
            hour = adapter.getContext().getResources().getInteger(R.integer.my_list_form_service_initial_start_hour);
        }

        if (minute == -1) {
            minute = adapter.getContext().getResources().getInteger(R.integer.my_list_form_service_initial_start_minute);
        }

        TimePickerDialog dialog = new TimePickerDialog(adapter.getContext(), new StartTimeSetListener(this), hour, minute, true);
        dialog.setTitle(adapter.getContext().getString(R.string.my_list_form_schedule_working_hour_start_time_picker));
        dialog.show();
    }

}
