/*
 * Time-set callback for the end of a discount being edited. It writes the chosen hour and minute
 * into the host's end calendar, sets the seconds to zero, clears the end-date error and refreshes
 * the end-date field.
 */
package app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

public class OrderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final DiscountEditDialog host;

    public OrderTimeSetListener(DiscountEditDialog host) {
        this.host = host;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only the time fields change and the date already in endCalendar is kept, so choosing
        // 14:30 gives that same day at 14:30:00.
        host.endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        host.endCalendar.set(Calendar.MINUTE, minute);
        host.endCalendar.set(Calendar.SECOND, 0);
        host.holder.endDateLayout.setErrorEnabled(false);
        host.setDateField(host.holder.endDateInput, host.endCalendar);
    }
}
