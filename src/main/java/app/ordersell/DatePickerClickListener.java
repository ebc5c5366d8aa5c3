/*
 * Opens a date picker preset to the date held in the pickup fragment's shared calendar. The chosen
 * date goes to the supplied listener, such as PickupDateSetListener.
 */
package app.ordersell;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class DatePickerClickListener implements View.OnClickListener {

    public final PickupRequestFragment fragment;
    public final DatePickerDialog.OnDateSetListener listener;

    public DatePickerClickListener(PickupRequestFragment fragment, DatePickerDialog.OnDateSetListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        new DatePickerDialog(
                fragment.getActivity(),
                listener,
                fragment.calendar.get(Calendar.YEAR),
                fragment.calendar.get(Calendar.MONTH),
                fragment.calendar.get(Calendar.DAY_OF_MONTH)
        ).show();
    }

}
