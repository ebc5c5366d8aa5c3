/*
 * Opens a date picker on click, preset to the fragment's stored calendar date when one exists, or
 * to today's date otherwise; the chosen date goes to the listener passed in.
 */
package app.mylist3;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class DatePickerClickListener implements View.OnClickListener {

    public final MyListServiceFragment fragment;
    public final DatePickerDialog.OnDateSetListener dateListener;

    public DatePickerClickListener(MyListServiceFragment fragment, DatePickerDialog.OnDateSetListener dateListener) {
        this.fragment = fragment;
        this.dateListener = dateListener;
    }

    @Override
    public void onClick(View v) {
        // Show date picker for selected date.
        if (fragment.calendar != null) {
            // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no offset
            // is added.
            DatePickerDialog dialog = new DatePickerDialog(fragment.getActivity(), dateListener,
                    fragment.calendar.get(Calendar.YEAR),
                    fragment.calendar.get(Calendar.MONTH),
                    fragment.calendar.get(Calendar.DAY_OF_MONTH));
            dialog.show();
        } else {
            // No date chosen yet: fall back to the current date so the dialog still opens with a
            // sensible default.
            final Calendar calendar = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(fragment.getActivity(), dateListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            dialog.show();
        }
    }
}
