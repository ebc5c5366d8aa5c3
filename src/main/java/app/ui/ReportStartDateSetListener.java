/*
 * Receives the date picked for a report's start, stores it in the dialog's start calendar and
 * redisplays it in the start date text.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public class ReportStartDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final ReportDatesDialog fragment;

    public ReportStartDateSetListener(ReportDatesDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is zero-based like Calendar.MONTH, so it is stored as is; time-of-day
        // fields keep their earlier values.
        fragment.startCalendar.set(Calendar.YEAR, year);
        fragment.startCalendar.set(Calendar.MONTH, month);
        fragment.startCalendar.set(Calendar.DAY_OF_MONTH, day);

        this.fragment.showDate(fragment.holder.startDateText, fragment.startCalendar);
    }

}
