/*
 * Opens a new date picker on each click, preset to the date in SuspendDriverDialog's calendar. The
 * chosen date goes to the supplied listener, so updating the calendar is left to that listener.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class DateRangeClickListener implements View.OnClickListener {
    public final SuspendDriverDialog fragment;
    public final DatePickerDialog.OnDateSetListener listener;

    public DateRangeClickListener(SuspendDriverDialog fragment, DatePickerDialog.OnDateSetListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog dpd = new DatePickerDialog(fragment.getActivity(), listener, fragment.calendar.get(Calendar.YEAR), fragment.calendar.get(Calendar.MONTH), fragment.calendar.get(Calendar.DAY_OF_MONTH));
        dpd.show();
    }
}
