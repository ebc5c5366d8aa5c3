/*
 * Opens a date picker for the ServiceVariantSheet, starting at the date held in its endCalendar
 * and sending the pick to the given listener.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class OpenDatePickerDialog implements View.OnClickListener {

    private final ServiceVariantSheet fragment;
    private final DatePickerDialog.OnDateSetListener dateListener;

    public OpenDatePickerDialog(ServiceVariantSheet fragment, DatePickerDialog.OnDateSetListener dateListener) {
        this.fragment = fragment;
        this.dateListener = dateListener;
    }

    @Override
    public void onClick(View view) {
        // Calendar months are zero-based like DatePickerDialog's, so values pass straight through;
        // a listener that writes back to endCalendar makes the next open start at the last pick.
        new DatePickerDialog(fragment.getActivity(), dateListener,
                fragment.endCalendar.get(Calendar.YEAR),
                fragment.endCalendar.get(Calendar.MONTH),
                fragment.endCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
