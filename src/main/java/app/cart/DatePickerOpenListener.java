/*
 * Click handler that opens a date picker starting at the date in the ServiceFragment's shared
 * calendar; the picked date is handed to the given listener. This listener does not change the
 * calendar itself.
 */
package app.cart;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class DatePickerOpenListener implements View.OnClickListener {

    public final ServiceFragment fragment;
    public final DatePickerDialog.OnDateSetListener listener;

    public DatePickerOpenListener(ServiceFragment savedDateFragment, DatePickerDialog.OnDateSetListener listener) {
        this.fragment = savedDateFragment;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Calendar.MONTH and the dialog both count months from zero, so the value passes through
        // unchanged.
        new DatePickerDialog(
                fragment.getActivity(),
                listener, // DatePickerDialog.OnDateSetListener
                fragment.calendar.get(Calendar.YEAR),
                fragment.calendar.get(Calendar.MONTH),
                fragment.calendar.get(Calendar.DAY_OF_MONTH)
        ).show();
    }

}
