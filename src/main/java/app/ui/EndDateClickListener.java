/*
 * Opens a date picker on the discount dialog's activity and delivers the picked date to the
 * supplied listener. The picker starts at the date held in the dialog's startCalendar.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class EndDateClickListener implements View.OnClickListener {

    public final DiscountEditDialog owner;
    public final DatePickerDialog.OnDateSetListener listener;

    public EndDateClickListener(DiscountEditDialog owner, DatePickerDialog.OnDateSetListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The calendar is read at click time, so the picker shows whatever date the dialog holds
        // when the field is tapped.
        DatePickerDialog dialog = new DatePickerDialog(owner.getActivity(),
                listener,
                owner.startCalendar.get(Calendar.YEAR),
                owner.startCalendar.get(Calendar.MONTH),
                owner.startCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

}
