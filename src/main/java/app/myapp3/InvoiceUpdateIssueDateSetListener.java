/*
 * Date picker callback for InvoiceUpdateFragment that writes the picked date into the fragment's
 * dateCalendar. It then shows that date in the date input, formatted with a pattern from string
 * resources in the US locale.
 */
package app.myapp3;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.welvevex.buataplikasiandroid.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class InvoiceUpdateIssueDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final InvoiceUpdateFragment fragment;

    public InvoiceUpdateIssueDateSetListener(InvoiceUpdateFragment invoiceFragment) {
        fragment = invoiceFragment;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        fragment.dateCalendar.set(Calendar.YEAR, year);
        // The picker's month is zero-based, as Calendar.MONTH expects, so March arrives as 2 and
        // is stored unchanged.
        fragment.dateCalendar.set(Calendar.MONTH, month);
        fragment.dateCalendar.set(Calendar.DAY_OF_MONTH, day);
        // Hour and minute already in dateCalendar are left as they were; only the date fields
        // change.
        fragment.binding.dateInput.setText(new SimpleDateFormat(fragment.getString(R.string.item_view_service_date_format_result), Locale.US).format(fragment.dateCalendar.getTime()));
    }
}
