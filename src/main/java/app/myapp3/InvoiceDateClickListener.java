/*
 * Opens a date picker that starts at the fragment's issueDate and passes the chosen date to the
 * given listener. issueDate is read at tap time, so any change to it sets where the next picker
 * starts. Calendar.MONTH is zero-based, which matches what DatePickerDialog expects.
 */
package app.myapp3;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class InvoiceDateClickListener implements View.OnClickListener {
    public final InvoiceFormFragment fragment;
    public final DatePickerDialog.OnDateSetListener dateListener;

    public InvoiceDateClickListener(InvoiceFormFragment fragment, DatePickerDialog.OnDateSetListener dateListener) {
        this.fragment = fragment;
        this.dateListener = dateListener;
    }

    @Override
    public void onClick(View v) {
        new DatePickerDialog(fragment.getActivity(), dateListener, fragment.issueDate.get(Calendar.YEAR), fragment.issueDate.get(Calendar.MONTH), fragment.issueDate.get(Calendar.DAY_OF_MONTH)).show();
    }
}
