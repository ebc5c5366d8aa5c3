/*
 * Opens a date picker for the edit form's start date, seeded from the fragment's startCalendar so
 * the dialog starts on the stored date. The chosen date goes to the listener given at
 * construction, and startCalendar is read fresh on each click.
 */
package discount;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class EditStartDatePickerClickListener implements View.OnClickListener {

    public final DiscountEditFormFragment fragment;
    public final DatePickerDialog.OnDateSetListener dateSetListener;

    public EditStartDatePickerClickListener(DiscountEditFormFragment fragment, DatePickerDialog.OnDateSetListener dateSetListener) {
        this.fragment = fragment;
        this.dateSetListener = dateSetListener;
    }

    @Override
    public void onClick(View v) {
        new DatePickerDialog(fragment.getActivity(), dateSetListener,
                fragment.startCalendar.get(Calendar.YEAR),
                fragment.startCalendar.get(Calendar.MONTH),
                fragment.startCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
