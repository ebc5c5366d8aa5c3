/*
 * First step of choosing the pickup date and time. It stores the chosen date in the pickup
 * fragment's shared calendar, then opens a time picker preset to the calendar's current hour and
 * minute. PickupTimeSetListener writes the chosen time back into the same calendar.
 */
package app.ordersell;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.welvevex.buataplikasiandroid.R;

import java.util.Calendar;

public class PickupDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final PickupRequestFragment fragment;

    public PickupDateSetListener(PickupRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker datePicker, final int year, final int month, final int day) {
        fragment.calendar.set(Calendar.YEAR, year);
        fragment.calendar.set(Calendar.MONTH, month);
        fragment.calendar.set(Calendar.DAY_OF_MONTH, day);

        int hourOfDay = fragment.calendar.get(Calendar.HOUR_OF_DAY);
        int minute = fragment.calendar.get(Calendar.MINUTE);

        // The final argument true puts the picker in 24-hour mode, so it returns hours from 0 to
        // 23, matching the HOUR_OF_DAY field they are written into.
        TimePickerDialog timePicker = new TimePickerDialog(
                fragment.getContext(),
                new PickupTimeSetListener(fragment),
                hourOfDay,
                minute,
                true
        );

        timePicker.setTitle(fragment.getContext().getString(R.string.discount_start_time_picker));
        timePicker.show();
    }

}
