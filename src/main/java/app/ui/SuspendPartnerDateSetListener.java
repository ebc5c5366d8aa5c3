/*
 * Chains date and then time picking for SuspendPartnerDialog. The chosen date is written into its
 * calendar, and a 24-hour time picker opens at the calendar's current hour and minute, handing the
 * time to EventTimeSetListener.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.welvevex.buataplikasiandroid.R;

import java.util.Calendar;

public class SuspendPartnerDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final SuspendPartnerDialog fragment;

    public SuspendPartnerDateSetListener(SuspendPartnerDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        fragment.calendar.set(Calendar.YEAR, year);
        // month is zero-based like Calendar.MONTH. The date is stored before the time picker
        // opens, so cancelling the time picker still keeps the new date.
        fragment.calendar.set(Calendar.MONTH, month);
        fragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        int mHour = fragment.calendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = fragment.calendar.get(Calendar.MINUTE);

        // Launch Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(fragment.getContext(),
                new EventTimeSetListener(fragment), mHour, mMinute, true);
        timePickerDialog.setTitle(fragment.getContext().getString(R.string.discount_start_time_picker));
        timePickerDialog.show();
    }
}
