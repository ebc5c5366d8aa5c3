/*
 * Opens a date picker on the report dates dialog's activity, starting at the date in its
 * endCalendar. The chosen date goes to the supplied listener, which decides where to store it.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class ReportEndDateClickListener implements View.OnClickListener {

    public final ReportDatesDialog owner;
    public final DatePickerDialog.OnDateSetListener listener;

    public ReportEndDateClickListener(ReportDatesDialog owner, DatePickerDialog.OnDateSetListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The calendar is read at click time, and its zero-based month matches what
        // DatePickerDialog expects.
        DatePickerDialog dialog = new DatePickerDialog(owner.getActivity(),
                listener,
                owner.endCalendar.get(Calendar.YEAR),
                owner.endCalendar.get(Calendar.MONTH),
                owner.endCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

}
