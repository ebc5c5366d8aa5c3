/*
 * Click handler that opens a DatePickerDialog on the owning DiscountFormDialog's activity,
 * starting at the date held in its endCalendar. The chosen date goes to the listener passed in,
 * and this class never writes endCalendar itself.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class DatePickerClickListener implements View.OnClickListener {
    public final DiscountFormDialog fragment;
    public final DatePickerDialog.OnDateSetListener listener;

    public DatePickerClickListener(DiscountFormDialog fragment,
                                   DatePickerDialog.OnDateSetListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so it is passed
        // unchanged.
        new DatePickerDialog(fragment.getActivity(), listener, fragment.endCalendar.get(Calendar.YEAR), fragment.endCalendar.get(Calendar.MONTH), fragment.endCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
