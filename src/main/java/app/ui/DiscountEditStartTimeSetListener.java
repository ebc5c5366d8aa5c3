/*
 * Applies a picked time to the edit dialog's start calendar, keeping its date, then clears the
 * start-date error and redraws the field text.
 */
package app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

public class DiscountEditStartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final DiscountEditDialog fragment;

    public DiscountEditStartTimeSetListener(DiscountEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        fragment.startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        fragment.startCalendar.set(Calendar.MINUTE, minute);
        // Zeroing seconds puts the stored start exactly on the picked minute, e.g. 14:30 becomes
        // 14:30:00.
        fragment.startCalendar.set(Calendar.SECOND, 0);
        fragment.holder.startDateLayout.setErrorEnabled(false);
        fragment.setDateField(fragment.holder.startDateInput, fragment.startCalendar);
    }
}
