/*
 * Opens a date picker set to the invoice form's current due date. The picked date goes to the
 * supplied listener; this class never changes dueDate itself.
 */
package app.myapp3;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class InvoiceDueDateClickListener implements View.OnClickListener {
    public final InvoiceFormFragment fragment;
    public final DatePickerDialog.OnDateSetListener dateSetListener;

    public InvoiceDueDateClickListener(InvoiceFormFragment fragment,
            DatePickerDialog.OnDateSetListener dateSetListener) {
        this.fragment = fragment;
        this.dateSetListener = dateSetListener;
    }

    @Override
    public void onClick(View view) {
        DatePickerDialog picker = new DatePickerDialog(
            fragment.getActivity(),
            this.dateSetListener,
            fragment.dueDate.get(Calendar.YEAR),
            fragment.dueDate.get(Calendar.MONTH),
            fragment.dueDate.get(Calendar.DAY_OF_MONTH)
        );
        picker.show();
    }
}
