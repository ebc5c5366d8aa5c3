/*
 * Handles the date chosen for a discount's end. It writes that date into the fragment's
 * endCalendar, then opens a 24-hour time picker seeded from the same calendar. The picked time is
 * handled by ScheduleTimeSetListener, which receives the same fragment.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.welvevex.buataplikasiandroid.R;

import java.util.Calendar;

public class DiscountDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final DiscountFormDialog fragment;

    public DiscountDateSetListener(DiscountFormDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // Only the date fields are set, so the hour and minute already in endCalendar survive and
        // become the picker's start values. monthOfYear is zero-based, which is what
        // Calendar.MONTH expects.
        fragment.endCalendar.set(Calendar.YEAR, year);
        fragment.endCalendar.set(Calendar.MONTH, monthOfYear);
        fragment.endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        int hour = fragment.endCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = fragment.endCalendar.get(Calendar.MINUTE);
        boolean twentyFourHourMode = true;

        // Creating the picker inside this callback is what chains the two steps: a date must be
        // chosen before the time picker appears.
        TimePickerDialog scheduleTimePickerDialog = new TimePickerDialog(
                fragment.getContext(),
                new ScheduleTimeSetListener(fragment),
                hour,
                minute,
                twentyFourHourMode
        );

        String title = fragment.getContext().getString(R.string.discount_end_time_picker);
        scheduleTimePickerDialog.setTitle(title);
        scheduleTimePickerDialog.show();
    }
}
