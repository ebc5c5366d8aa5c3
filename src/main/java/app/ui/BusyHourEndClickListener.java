/*
 * Lets the user pick the end of a courier busy-hour window in a time picker and writes the choice
 * back into the OrderSettingDialog. On click the picker is seeded from the dialog's endHour and
 * endMinute, falling back to integer resources when a value is still -1. On confirmation the new
 * values are stored, shown as zero-padded HH:MM text, and the field's error state is cleared.
 */
package app.ui;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

public class BusyHourEndClickListener implements View.OnClickListener {
    public final OrderSettingDialog fragment;
    public BusyHourEndClickListener(OrderSettingDialog fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        // -1 means no time has been picked yet, so the preset initial value is used
        int myInitialHour = fragment.endHour == -1 ? fragment.getContext().getResources().
                getInteger(R.integer.my_app_setting_order_courrier_busy_hour_end_time_initial_hour) : fragment.endHour;
        // Hour and minute fall back to their resource defaults independently, so a set hour can
        // pair with the resource minute. The final true argument below puts the picker in 24-hour
        // mode.
        int myInitialMinute = fragment.endMinute == -1 ? fragment.getContext().getResources().
                getInteger(R.integer.my_app_setting_order_courrier_busy_hour_end_time_initial_minute) : fragment.endMinute;
        TimePickerDialog timePickerDialog = new TimePickerDialog(fragment.getContext(),
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        // Stored before formatting so the text field and the dialog's fields
                        // agree; e.g. hour 9, minute 5 is shown as "09:05".
                        fragment.endHour = hour;
                        fragment.endMinute = minute;
                        fragment.views.busyHourEnd.setText(String.format(Locale.getDefault(), "%02d:%02d", fragment.endHour, fragment.endMinute));
                        // Clears any error left on the end-time layout now that a time exists.
                        fragment.views.busyHourEndLayout.setErrorEnabled(false);
                    }
                },
                myInitialHour,
                myInitialMinute,
                true
        );
        timePickerDialog.setTitle(fragment.getContext().getString(R.string.my_app_setting_courrier_busy_hour_end_time_hint));
        timePickerDialog.show();
    }
}
