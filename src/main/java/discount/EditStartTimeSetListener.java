/*
 * Applies a time picked for the discount's start to the fragment's start calendar and redraws the
 * start-date field from it.
 */
package discount;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

public class EditStartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final DiscountEditFormFragment fragment;

    public EditStartTimeSetListener(DiscountEditFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        this.fragment.startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.fragment.startCalendar.set(Calendar.MINUTE, minute);
        // Zeroing seconds puts the start on a whole minute, and clearing the layout error removes
        // any earlier message on this field.
        this.fragment.startCalendar.set(Calendar.SECOND, 0);
        this.fragment.views.startDateLayout.setErrorEnabled(false);
        this.fragment.setDateText(this.fragment.views.startDateInput, this.fragment.startCalendar);
    }
}
