/*
 * Stores the picked date in the host dialog's end calendar, then opens a 24-hour time picker so
 * the end moment is chosen in two steps. The time picker starts at the hour and minute already in
 * that calendar, and its result goes to an OrderTimeSetListener built with the same host.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.welvevex.buataplikasiandroid.R;

import java.util.Calendar;

public class DiscountEndDateListener implements DatePickerDialog.OnDateSetListener {

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker gives months from 0 to 11, the same range Calendar.MONTH uses, so month is
        // stored without an offset.
        host.endCalendar.set(Calendar.YEAR, year);
        host.endCalendar.set(Calendar.MONTH, month);
        host.endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // These are read after the date fields are set, so the picker opens at the end time
        // already stored, for example 14:30 if that was chosen before.
        int hour = host.endCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = host.endCalendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(host.getContext(),
                new OrderTimeSetListener(host), hour, minute, true);
        timePickerDialog.setTitle(host.getContext().getString(R.string.discount_end_time_picker));
        timePickerDialog.show();
    }

    public final DiscountEditDialog host;

    public DiscountEndDateListener(DiscountEditDialog host) {
        this.host = host;
    }
}
