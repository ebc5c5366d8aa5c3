/*
 * Opens a 24-hour time picker for the start of the courier busy hour and writes the chosen time
 * back to the host dialog. The host's hour and minute fields are shared state: -1 means nothing
 * has been picked yet, and the picker then starts at default values from integer resources.
 */
package app.ui;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

public class BusyHourClickListener implements View.OnClickListener {
    public final OrderSettingDialog host;

    public BusyHourClickListener(OrderSettingDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Each field falls back on its own, so hour -1 with minute 30 opens at the default hour
        // and minute 30.
        int hour = host.hour;
        if (hour == -1) {
            hour = host.getContext().getResources().getInteger(R.integer.my_app_setting_order_courrier_busy_hour_start_time_initial_hour);
        }
        int minute = host.minute;
        if (minute == -1) {
            minute = host.getContext().getResources().getInteger(R.integer.my_app_setting_order_courrier_busy_hour_start_time_initial_minute);
        }

        TimePickerDialog timePickerDialog =
                new TimePickerDialog(host.getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {

                        // Stored on the host so that reopening the picker starts at the last
                        // choice. Zero padding turns 9 and 5 into 09:05.
                        host.hour = selectedHour;
                        host.minute = selectedMinute;

                        // set selected time on text view
                        host.views.busyHourStart.setText(
                                String.format(Locale.getDefault(), "%02d:%02d", host.hour, host.minute));
                        // Picking a time clears any earlier validation error on the field.
                        host.views.busyHourStartLayout.setErrorEnabled(false);

                    }
                }, hour, minute, true);
        timePickerDialog.setTitle(host.getContext().getString(R.string.my_app_setting_courrier_busy_hour_start_time_hint));
        timePickerDialog.show();
    }
}
