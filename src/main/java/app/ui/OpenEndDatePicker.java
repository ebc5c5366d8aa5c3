/*
 * Opens a date picker for the SuspendPartnerDialog, starting at the date held in its calendar and
 * passing the pick to the given listener.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class OpenEndDatePicker implements View.OnClickListener {

    private final SuspendPartnerDialog fragment;
    private final DatePickerDialog.OnDateSetListener dateListener;

    public OpenEndDatePicker(SuspendPartnerDialog fragment, DatePickerDialog.OnDateSetListener dateListener) {
        this.fragment = fragment;
        this.dateListener = dateListener;
    }

    @Override
    public void onClick(View view) {
        // Calendar months are zero-based like DatePickerDialog's, so they pass straight through;
        // if the listener writes back to this calendar, the next open starts at that pick.
        new DatePickerDialog(fragment.getActivity(), dateListener,
                fragment.calendar.get(Calendar.YEAR),
                fragment.calendar.get(Calendar.MONTH),
                fragment.calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
