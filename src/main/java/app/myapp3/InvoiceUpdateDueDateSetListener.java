package app.myapp3;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Stores the picked due date, then accepts it only if its formatted text sorts after the invoice
 * date field's text.
 */
public class InvoiceUpdateDueDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final InvoiceUpdateFragment owner;

    public InvoiceUpdateDueDateSetListener(InvoiceUpdateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months are 0-based like Calendar.MONTH, so the value is set directly.
        // dueCalendar keeps the picked date even when the field is cleared below.
        owner.dueCalendar.set(Calendar.YEAR, year);
        owner.dueCalendar.set(Calendar.MONTH, month);
        owner.dueCalendar.set(Calendar.DAY_OF_MONTH, day);
        TextView field = owner.binding.dueInput;
        Calendar calendar = owner.dueCalendar;
        String format = owner.getString(R.string.item_view_service_date_format_result);
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);

        // Compares the two formatted strings, not dates, so the order holds only for formats that
        // put the most significant field first. An empty invoice date writes nothing and just warns.
        if (owner.binding.dateInput.getText().length() > 0) {
            if (sdf.format(calendar.getTime())
                    .compareTo(owner.binding.dateInput
                            .getText().toString()) > 0) {
                field.setText(sdf.format(calendar.getTime()));
            } else {
                field.setText("");
                Toast.makeText(owner.context,
                        R.string.fragment_invoice_warning_due,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(owner.context,
                    R.string.fragment_invoice_warning_date,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
