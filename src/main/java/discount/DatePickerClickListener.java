/*
 * Opens a date picker on click, pre-filled from the fragment's end date, and passes the picked
 * date to whichever OnDateSetListener was supplied at construction.
 */
package discount;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class DatePickerClickListener implements View.OnClickListener {
    private final DiscountFormFragment fragment;
    private final DatePickerDialog.OnDateSetListener dateListener;

    public DatePickerClickListener(DiscountFormFragment fragment, DatePickerDialog.OnDateSetListener dateListener) {
        this.fragment = fragment;
        this.dateListener = dateListener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is seeded from endDate even when the supplied listener writes to another
        // Calendar. Calendar.MONTH is zero-based, which matches what DatePickerDialog expects.
        DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.getActivity(), dateListener,
                fragment.endDate.get(Calendar.YEAR), fragment.endDate.get(Calendar.MONTH),
                fragment.endDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
}
