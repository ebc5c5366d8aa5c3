/*
 * First step of choosing a start date and time for a DiscountEditDialog: the picked date is stored
 * in startCalendar, then a 24-hour TimePickerDialog opens and hands its result to
 * DiscountEditStartTimeSetListener.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import com.welvevex.buataplikasiandroid.R;

import java.util.Calendar;

public class DiscountStartDateListener implements DatePickerDialog.OnDateSetListener {

    public final DiscountEditDialog host;

    public DiscountStartDateListener(@NonNull DiscountEditDialog host){
        this.host = host;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        host.startCalendar.set(Calendar.YEAR, year);
        host.startCalendar.set(Calendar.MONTH, month);
        host.startCalendar.set(Calendar.DAY_OF_MONTH, day);
        // The time picker opens at the calendar's current hour and minute, e.g. 14:30 if the start
        // was already set to that time, because only the date has been changed so far.
        int hour = host.startCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = host.startCalendar.get(Calendar.MINUTE);
        TimePickerDialog timePicker = new TimePickerDialog(host.getContext(), new DiscountEditStartTimeSetListener(host),
                hour, minute, true);
        timePicker.setTitle(host.getContext().getString(R.string.discount_start_time_picker));
        timePicker.show();
    }

}
