/*
 * Click listener that opens a date picker seeded with the date held in the report dialog's
 * startCalendar and reports the chosen date to the supplied listener.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class DatePickerOpenListener implements View.OnClickListener {

    public final ReportDatesDialog fragment;
    public final DatePickerDialog.OnDateSetListener listener;

    public DatePickerOpenListener(ReportDatesDialog fragment, DatePickerDialog.OnDateSetListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the month passes through
        // unadjusted; a new picker is built on every click, so it opens on startCalendar's current
        // value.
        DatePickerDialog picker = new DatePickerDialog(fragment.getActivity(), listener, fragment.startCalendar.get(Calendar.YEAR), fragment.startCalendar.get(Calendar.MONTH), fragment.startCalendar.get(Calendar.DAY_OF_MONTH));
        picker.show();
    }
}
