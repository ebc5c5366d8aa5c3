/*
 * Copies the date picked in a DatePickerDialog into the owning ReportDatesDialog's endCalendar and
 * shows it in the end-date text field.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import java.util.Calendar;

public class DateSetListener implements DatePickerDialog.OnDateSetListener {

    public final ReportDatesDialog owner;

    public DateSetListener(@NonNull ReportDatesDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The picker's month is zero-based like Calendar.MONTH, so it is stored unchanged; hour,
        // minute and the other time fields keep their earlier values.
        owner.endCalendar.set(Calendar.YEAR, year);
        owner.endCalendar.set(Calendar.MONTH, month);
        owner.endCalendar.set(Calendar.DAY_OF_MONTH, day);
        owner.showDate(owner.holder.endDateText, owner.endCalendar);
    }
}
