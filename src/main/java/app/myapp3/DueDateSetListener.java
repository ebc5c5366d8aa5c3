package app.myapp3;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DueDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final InvoiceFormFragment fragment;

    public DueDateSetListener(InvoiceFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picked date is stored in dueDate before the check, so dueDate keeps it even when the
        // due date is rejected.
        fragment.dueDate.set(Calendar.YEAR, year);
        fragment.dueDate.set(Calendar.MONTH, monthOfYear);
        fragment.dueDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        TextView serviceDateText = fragment.views.dueInput;

        Calendar dueDate = fragment.dueDate;
        String myFormat = fragment.getString(R.string.item_view_service_date_format_result);
        // Locale.US keeps the formatted digits and names independent of the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        if (fragment.views.dateInput.getText().length() > 0) {
            // The due date must sort after the invoice date text. Strings are compared, so this
            // follows date order only for formats like yyyy-MM-dd.
            if (sdf.format(dueDate.getTime()).compareTo(fragment.views.dateInput.getText().toString()) > 0) {
                serviceDateText.setText(sdf.format(dueDate.getTime()));
            } else {
                serviceDateText.setText("");
                Toast.makeText(fragment.context, R.string.fragment_invoice_warning_due, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.context, R.string.fragment_invoice_warning_date, Toast.LENGTH_SHORT).show();
        }
    }
}
