/*
 * Opens a date picker that starts on the owner's endCalendar date and passes the chosen date to
 * the supplied listener.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class InvoiceFilterEndDateClickListener implements View.OnClickListener {
    public final InvoiceFilterBottomSheet owner;
    public final DatePickerDialog.OnDateSetListener dateListener;

    public InvoiceFilterEndDateClickListener(InvoiceFilterBottomSheet owner, DatePickerDialog.OnDateSetListener listener){
        this.owner = owner;
        dateListener = listener;
    }
    @Override
    public void onClick(View v) {
        // The picker only reads endCalendar. Writing the chosen date back is left to dateListener.
        DatePickerDialog datePickerDialog = new DatePickerDialog(owner.getActivity(), dateListener,
                owner.endCalendar.get(Calendar.YEAR), owner.endCalendar.get(Calendar.MONTH), owner.endCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
}
