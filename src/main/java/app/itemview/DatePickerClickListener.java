/*
 * Click handler that shows a date picker preset to the courier fragment's calendar and hands the
 * picked date to the listener supplied at construction.
 */
package app.itemview;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class DatePickerClickListener implements View.OnClickListener {

    public final ItemViewCourierFragment fragment;
    public final DatePickerDialog.OnDateSetListener listener;

    public DatePickerClickListener(ItemViewCourierFragment fragment,
                                   DatePickerDialog.OnDateSetListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so no adjustment is made. The
        // listener writes the chosen date back, not this class.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                fragment.getActivity(),
                listener,
                fragment.calendar.get(Calendar.YEAR),
                fragment.calendar.get(Calendar.MONTH),
                fragment.calendar.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.show();

    }

}
