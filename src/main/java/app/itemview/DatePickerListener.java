/*
 * Stores the date picked in the dialog into the fragment's calendar, clears the date field's error
 * and then calls setupDatePicker on the fragment.
 */
package app.itemview;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final ItemViewCourierFragment fragment;

    public DatePickerListener(ItemViewCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        fragment.calendar.set(Calendar.YEAR, year);
        // The dialog's month is zero-based like Calendar.MONTH, so it is stored unchanged; March
        // arrives as 2.
        fragment.calendar.set(Calendar.MONTH, month);
        fragment.calendar.set(Calendar.DAY_OF_MONTH, day);
        fragment.views.dateLayout.setErrorEnabled(false);
        fragment.setupDatePicker();
    }
}
