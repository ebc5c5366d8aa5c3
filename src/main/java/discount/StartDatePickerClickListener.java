/*
 * Opens a date picker for the create form's start date, seeded from the fragment's startDate and
 * read fresh on each click. The chosen date goes to the listener passed in at construction.
 */
package discount;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class StartDatePickerClickListener implements View.OnClickListener {

    public final DiscountFormFragment fragment;
    public final DatePickerDialog.OnDateSetListener dateSetListener;

    public StartDatePickerClickListener(DiscountFormFragment fragment, DatePickerDialog.OnDateSetListener dateSetListener) {
        this.fragment = fragment;
        this.dateSetListener = dateSetListener;
    }

    @Override
    public void onClick(View v) {
        new DatePickerDialog(fragment.getActivity(), dateSetListener,
                fragment.startDate.get(Calendar.YEAR),
                fragment.startDate.get(Calendar.MONTH),
                fragment.startDate.get(Calendar.DAY_OF_MONTH)).show();
    }
}
