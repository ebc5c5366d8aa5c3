/*
 * Opens a date picker seeded from the discount form's start calendar when the attached view is
 * clicked; the chosen date goes to the listener passed in, not to this class.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class DiscountStartDateClickListener implements View.OnClickListener {

    public final DiscountFormDialog fragment;
    public final DatePickerDialog.OnDateSetListener listener;

    public DiscountStartDateClickListener(DiscountFormDialog fragment, DatePickerDialog.OnDateSetListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no adjustment
        // is made.
        new DatePickerDialog(
                this.fragment.getActivity(), listener,
                this.fragment.startCalendar.get(Calendar.YEAR),
                this.fragment.startCalendar.get(Calendar.MONTH),
                this.fragment.startCalendar.get(Calendar.DAY_OF_MONTH)
        ).show();
    }

}
