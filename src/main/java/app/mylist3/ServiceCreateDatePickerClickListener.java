/*
 * Opens a date picker for the service create form on click. The chosen date goes to the listener
 * passed in, so this class only reads the owner's calendar and never updates it.
 */
package app.mylist3;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class ServiceCreateDatePickerClickListener implements View.OnClickListener {

    public final MyListServiceCreateFragment owner;
    /**
     * Receives the picked year, zero-based month and day when the user confirms the dialog.
     */
    public final DatePickerDialog.OnDateSetListener listener;

    public ServiceCreateDatePickerClickListener(
            MyListServiceCreateFragment owner,
            DatePickerDialog.OnDateSetListener listener
    ) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Starts the picker at the owner's calendar date, or at today when that is null.
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, e.g. March is 2.
        if(owner.calendar != null) {
            new DatePickerDialog(
                    owner.getActivity(),
                    listener,
                    owner.calendar.get(Calendar.YEAR),
                    owner.calendar.get(Calendar.MONTH),
                    owner.calendar.get(Calendar.DAY_OF_MONTH)
            ).show();
        } else {
            // Calendar.getInstance() gives the current date in the default time zone. For example,
            // on the 5th of March the picker opens at year, 2, 5.
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(
                    owner.getActivity(),
                    listener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            ).show();
        }
    }
}
