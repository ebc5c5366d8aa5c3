/*
 * Opens a date picker for the invoice filter start date, starting at the date held in the sheet's
 * startCalendar and passing the pick to the given listener.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class OpenStartDatePicker implements View.OnClickListener {

    private final InvoiceFilterBottomSheet fragment;
    private final DatePickerDialog.OnDateSetListener dateListener;

    public OpenStartDatePicker(InvoiceFilterBottomSheet fragment, DatePickerDialog.OnDateSetListener dateListener) {
        this.fragment = fragment;
        this.dateListener = dateListener;
    }

    @Override
    public void onClick(View view) {
        // Calendar months are zero-based like DatePickerDialog's, so they pass straight through; a
        // listener that updates startCalendar makes the next open start at the last pick.
        new DatePickerDialog(fragment.getActivity(), dateListener,
                fragment.startCalendar.get(Calendar.YEAR),
                fragment.startCalendar.get(Calendar.MONTH),
                fragment.startCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
