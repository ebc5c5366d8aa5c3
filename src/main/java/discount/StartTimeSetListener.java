/*
 * Final step of start date entry: writes hour and minute into the fragment's start date, clears
 * the field's error and redisplays the start date and time.
 */
package discount;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

public class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    private final DiscountFormFragment fragment;

    public StartTimeSetListener(DiscountFormFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
        fragment.startDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
        fragment.startDate.set(Calendar.MINUTE, minutes);
        // Zeroing seconds leaves the stored start time exactly at the picked minute.
        fragment.startDate.set(Calendar.SECOND, 0);

        fragment.views.startDateLayout.setErrorEnabled(false);
        DiscountFormFragment.bindDateText(fragment, fragment.views.startDateInput, fragment.startDate);
    }
}
