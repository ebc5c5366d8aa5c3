/*
 * Date set callback for the invoice filter end date. It stores the pick in the sheet's
 * endCalendar, then accepts it only when a start date is already shown and the end date's
 * formatted text sorts after the start text, marking the filters as changed.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class InvoiceFilterEndDateSetListener implements DatePickerDialog.OnDateSetListener {

    private final InvoiceFilterBottomSheet fragment;

    public InvoiceFilterEndDateSetListener(InvoiceFilterBottomSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The calendar is updated before any check, so a rejected pick still stays in endCalendar.
        fragment.endCalendar.set(Calendar.YEAR, year);
        fragment.endCalendar.set(Calendar.MONTH, month);
        fragment.endCalendar.set(Calendar.DAY_OF_MONTH, day);
        TextView dateText = fragment.views.endDateInput;
        Calendar endCal = fragment.endCalendar;
        String dateFormatStr = fragment.getString(R.string.item_view_service_date_format_result);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormatStr, Locale.US);
        if (fragment.views.startDateInput.getText().length() > 0) {
            String dateTxt = sdf.format(endCal.getTime());
            // Compares the formatted strings character by character, not the dates; an end equal
            // to the start is rejected and clears the end field.
            if (dateTxt.compareTo(fragment.views.startDateInput.getText().toString()) > 0) {
                dateText.setText(sdf.format(endCal.getTime()));
                fragment.filtersChanged = true;
            } else {
                dateText.setText("");
                Toast.makeText(fragment.context, R.string.dialog_invoice_filter_warning_end_date, Toast.LENGTH_SHORT).show();
            }
        } else {
            // With no start date the end field keeps its old text and only a warning shows.
            Toast.makeText(fragment.context, R.string.dialog_invoice_filter_warning_start_date, Toast.LENGTH_SHORT).show();

        }
    }
}
