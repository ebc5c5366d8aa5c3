/*
 * Applies a picked time to the create form's start calendar, clears any start-date error and
 * rewrites the field through DiscountFormDialog.setDateText.
 */
package app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

public class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final DiscountFormDialog fragment;

    public StartTimeSetListener(DiscountFormDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        fragment.startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        fragment.startCalendar.set(Calendar.MINUTE, minute);
        // Seconds are zeroed, so a pick of 9:05 stores 09:05:00, and the calendar's date part
        // stays as it was.
        fragment.startCalendar.set(Calendar.SECOND, 0);
        fragment.views.startDateLayout.setErrorEnabled(false);
        DiscountFormDialog.setDateText(fragment, fragment.views.startDateInput, fragment.startCalendar);
    }
}
