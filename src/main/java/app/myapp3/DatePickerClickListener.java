/*
 * On click, opens a date picker dialog seeded from the fragment's date calendar and passes the
 * chosen date to the listener given at construction.
 */
package app.myapp3;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class DatePickerClickListener implements View.OnClickListener {
    public final InvoiceUpdateFragment fragment;
    public final DatePickerDialog.OnDateSetListener dateListener;

    public DatePickerClickListener(InvoiceUpdateFragment fragment, DatePickerDialog.OnDateSetListener dateListener) {
        this.fragment = fragment;
        this.dateListener = dateListener;
    }

    @Override
    public void onClick(View view) {
        // The calendar is read on every click, so the dialog reflects any change made to it since
        // the last click. Calendar.MONTH is zero-based, which is what DatePickerDialog expects.
        DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.getActivity(), dateListener,
                // open the picker at the calendar's current date
                fragment.dateCalendar.get(Calendar.YEAR),
                fragment.dateCalendar.get(Calendar.MONTH),
                fragment.dateCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
}
