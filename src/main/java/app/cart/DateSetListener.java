/*
 * Date picker callback for the ServiceFragment: it stores the picked day in the fragment's shared
 * calendar, clears the date field's error and writes the date into that field in the form's date
 * format.
 */
package app.cart;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.welvevex.buataplikasiandroid.R;

import app.register.MiscUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateSetListener implements DatePickerDialog.OnDateSetListener {

    public final ServiceFragment fragment;

    public DateSetListener(ServiceFragment savedDateFragment) {
        this.fragment = savedDateFragment;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The picker's month is zero-based like Calendar.MONTH, so it needs no adjustment; storing
        // it here makes the next picker open on this date.
        fragment.calendar.set(Calendar.YEAR, year);
        fragment.calendar.set(Calendar.MONTH, month);
        fragment.calendar.set(Calendar.DAY_OF_MONTH, day);

        // A date is now present, so any earlier validation error on the field is cleared.
        fragment.views.dateLayout.setErrorEnabled(false);

        // set to edit text
        String dateFormat = fragment.getString(R.string.cart_service_form_date_format);
        SimpleDateFormat fmt = new SimpleDateFormat(dateFormat, Locale.US);
        MiscUtils.setFormattedDate(fragment.calendar, fmt, fragment.views.date);
    }

}
