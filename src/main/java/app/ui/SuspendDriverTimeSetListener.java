package app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.register.MiscUtils;

import com.welvevex.buataplikasiandroid.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Handles selected time from {@link TimePicker}
 * inside {@link SuspendDriverDialog}.
 *
 * @see TimePickerDialog.OnTimeSetListener
 */
public class SuspendDriverTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    /**
     * The dialog whose calendar and date input this listener updates on every time pick.
     */
    public final SuspendDriverDialog owner;

    public SuspendDriverTimeSetListener(SuspendDriverDialog owner) {
        this.owner = owner;
    }

    /**
     * Callback invoked when selected time is set.
     * The listener writes the selected date and time into the date input.
     *
     * @param timePicker  instance which triggers the callback
     * @param hourOfDay   selected hour
     * @param minute      selected minute
     */
    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Only the time fields change. The date fields keep whatever the calendar already holds,
        // so the date must be chosen before this runs.
        owner.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        owner.calendar.set(Calendar.MINUTE, minute);
        // Seconds are zeroed so picking 09:30 always stores 09:30:00, whatever the calendar held
        // before.
        owner.calendar.set(Calendar.SECOND, 0);
        owner.holder.dateLayout.setErrorEnabled(false);

        // Locale.US keeps digits and month names the same on every device language.
        SimpleDateFormat format = new SimpleDateFormat(
                owner.getString(R.string.discount_datetime_format),
                Locale.US
        );
        MiscUtils.setFormattedDate(owner.calendar, format, owner.holder.dateInput);
    }
}
