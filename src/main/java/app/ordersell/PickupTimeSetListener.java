/*
 * Completes the pickup date and time choice. It writes the chosen hour and minute into the pickup
 * fragment's calendar, clears the date field's error, and shows the full formatted date and time
 * in the date field.
 */
package app.ordersell;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.welvevex.buataplikasiandroid.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PickupTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final PickupRequestFragment fragment;

    public PickupTimeSetListener(PickupRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker view, final int hourOfDay, final int minute) {
        fragment.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        fragment.calendar.set(Calendar.MINUTE, minute);
        // Seconds are set to zero so the stored time is exactly the minute that was picked;
        // milliseconds are left as they were.
        fragment.calendar.set(Calendar.SECOND, 0);

        fragment.views.dateLayout.setErrorEnabled(false);

        String datePattern = fragment.getString(R.string.discount_datetime_format);
        // Locale.US fixes the language used for formatting, so the text does not change with the
        // device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.US);
        fragment.views.dateField.setText(dateFormat.format(fragment.calendar.getTime()));
    }

}
