/*
 * Opens a date picker on the discount dialog's activity, starting at the year, month and day held
 * in its endCalendar. The chosen date goes to the supplied listener, which decides where to store
 * it.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class DiscountEditEndDateClickListener implements View.OnClickListener {

    public final DiscountEditDialog owner;
    public final DatePickerDialog.OnDateSetListener listener;

    public DiscountEditEndDateClickListener(DiscountEditDialog owner, DatePickerDialog.OnDateSetListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the month passes through
        // without adjustment.
        DatePickerDialog dialog = new DatePickerDialog(
                owner.getActivity(),
                listener,
                owner.endCalendar.get(Calendar.YEAR),
                owner.endCalendar.get(Calendar.MONTH),
                owner.endCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

}
