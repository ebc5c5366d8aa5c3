/*
 * Receives the picked start date for InvoiceFilterBottomSheet and writes the year, month and day
 * into its startCalendar, keeping the time of day. It then shows the date in the start date field
 * using a resource pattern.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.welvevex.buataplikasiandroid.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class InvoiceFilterStartDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final InvoiceFilterBottomSheet sheet;

    public InvoiceFilterStartDateSetListener(InvoiceFilterBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        sheet.startCalendar.set(Calendar.YEAR, year);
        // monthOfYear is zero-based, like Calendar.MONTH, so it is set without adjustment.
        sheet.startCalendar.set(Calendar.MONTH, monthOfYear);
        sheet.startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        sheet.views.startDateInput.setText(new SimpleDateFormat(sheet.getString(R.string.item_view_service_date_format_result), Locale.US).format(sheet.startCalendar.getTime()));
    }
}
