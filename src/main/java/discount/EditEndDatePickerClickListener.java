/*
 * Opens a date picker for the edit form's end date, seeded from the fragment's endCalendar so the
 * dialog starts on the stored date. The chosen date goes to the listener given at construction,
 * and endCalendar is read fresh on each click.
 */
package discount;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class EditEndDatePickerClickListener implements View.OnClickListener {

    public final DiscountEditFormFragment fragment;
    public final DatePickerDialog.OnDateSetListener dateSetListener;

    public EditEndDatePickerClickListener(DiscountEditFormFragment fragment, DatePickerDialog.OnDateSetListener dateSetListener) {
        this.fragment = fragment;
        this.dateSetListener = dateSetListener;
    }

    @Override
    public void onClick(View v) {
        new DatePickerDialog(fragment.getActivity(), dateSetListener,
                fragment.endCalendar.get(Calendar.YEAR),
                fragment.endCalendar.get(Calendar.MONTH),
                fragment.endCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
