/*
 * Applies a time picked for the discount's end to the fragment's end calendar and redraws the
 * end-date field from it.
 */
package discount;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

public class EditEndTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final DiscountEditFormFragment fragment;

    public EditEndTimeSetListener(DiscountEditFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only hour, minute and second change, so the calendar keeps the date it already held;
        // zeroing seconds puts the stored time on a whole minute.
        this.fragment.endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.fragment.endCalendar.set(Calendar.MINUTE, minute);
        this.fragment.endCalendar.set(Calendar.SECOND, 0);
        this.fragment.views.endDateLayout.setErrorEnabled(false);
        this.fragment.setDateText(this.fragment.views.endDateInput, this.fragment.endCalendar);
    }
}
