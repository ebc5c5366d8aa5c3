/*
 * Handles the start date picked for a discount: it writes the year, month and day into the owner's
 * start calendar, then opens a 24-hour time picker seeded with that calendar's current hour and
 * minute, whose result goes to a StartTimeSetListener.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.welvevex.buataplikasiandroid.R;

import java.util.Calendar;

public class DiscountStartDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final DiscountFormDialog owner;

    public DiscountStartDateSetListener(DiscountFormDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        owner.startCalendar.set(Calendar.YEAR, year);
        // monthOfYear is zero-based, just like Calendar.MONTH, so it is stored unchanged.
        owner.startCalendar.set(Calendar.MONTH, monthOfYear);
        owner.startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // Hour and minute are read after the date is set, so the picker shows the time already
        // held in the calendar.
        final int hourOfDay = owner.startCalendar.get(Calendar.HOUR_OF_DAY);
        final int minute = owner.startCalendar.get(Calendar.MINUTE);

        final TimePickerDialog timePickerDialog = new TimePickerDialog(owner.getContext(),
            new StartTimeSetListener(owner), hourOfDay, minute, true);
        timePickerDialog.setTitle(owner.getContext().getString(R.string.discount_start_time_picker));
        timePickerDialog.show();
    }
}
