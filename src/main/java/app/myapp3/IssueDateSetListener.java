/*
 * Copies the date picked in a dialog into the fragment's issue-date calendar. It then writes that
 * date into the date input, formatted with a pattern taken from string resources.
 */
package app.myapp3;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.welvevex.buataplikasiandroid.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker listener that stores the picked date and shows it formatted
 */
public class IssueDateSetListener implements DatePickerDialog.OnDateSetListener {
  public final InvoiceFormFragment fragment;

  public IssueDateSetListener(InvoiceFormFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDateSet(DatePicker view, int year, int month, int day) {
    fragment.issueDate.set(Calendar.YEAR, year);
    // DatePicker reports the month zero-based, as Calendar.MONTH expects, so it is stored
    // unchanged; March arrives as 2.
    fragment.issueDate.set(Calendar.MONTH, month);
    fragment.issueDate.set(Calendar.DAY_OF_MONTH, day);
    fragment.views.dateInput.setText(
        new SimpleDateFormat(
            fragment.getString(R.string.item_view_service_date_format_result),
            Locale.US
        ).format(fragment.issueDate.getTime())
    );
  }
}
