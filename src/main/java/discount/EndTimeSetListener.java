/*
 * Final step of end date entry: stores hour and minute, clears the field's error and redisplays
 * the end date and time.
 */
package discount;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

public class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    private final DiscountFormFragment fragment;

    public EndTimeSetListener(DiscountFormFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
        fragment.endDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
        fragment.endDate.set(Calendar.MINUTE, minutes);
        // Seconds are zeroed so the stored value matches exactly the picked minute.
        fragment.endDate.set(Calendar.SECOND, 0);

        fragment.views.endDateLayout.setErrorEnabled(false);
        DiscountFormFragment.bindDateText(fragment, fragment.views.endDateInput, fragment.endDate);
    }
}
