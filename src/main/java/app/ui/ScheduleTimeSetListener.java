/*
 * Time-set callback for the end of a new discount. It sets the hour and minute of the host's end
 * calendar, with seconds at zero, and keeps the date. It then clears the end-date error and
 * rewrites the field through setDateText.
 */
package app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

public class ScheduleTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final DiscountFormDialog host;

    public ScheduleTimeSetListener(DiscountFormDialog host) {
        this.host = host;
    }

    @Override
    public void onTimeSet(final TimePicker view, int hourOfDay, int minute) {
        // For example, choosing 08:15 on a calendar set to the 5th gives the 5th at 08:15:00.
        host.endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        host.endCalendar.set(Calendar.MINUTE, minute);
        host.endCalendar.set(Calendar.SECOND, 0);
        host.views.endDateLayout.setErrorEnabled(false);
        DiscountFormDialog.setDateText(host, host.views.endDateInput, host.endCalendar);
    }
}
