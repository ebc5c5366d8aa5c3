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
 * inside {@link SuspendPartnerDialog}.
 *
 * @see TimePickerDialog.OnTimeSetListener
 */
public class EventTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    /**
     * The dialog whose calendar and date input are updated on every time pick.
     */
    public final SuspendPartnerDialog owner;

    public EventTimeSetListener(SuspendPartnerDialog owner) {
        this.owner = owner;
    }

    /**
     * Callback invoked when selected time is set.
     * It formats the selected date and time and
     * writes it into the date input.
     *
     * @param timePicker  instance which triggers the callback
     * @param hourOfDay   selected hour
     * @param minute      selected minute
     */
    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Only hour and minute change here. The day keeps what the calendar already held, so the
        // date must be set first.
        owner.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        owner.calendar.set(Calendar.MINUTE, minute);
        // Seconds are cleared so two picks of 14:05 give the same 14:05:00 value.
        owner.calendar.set(Calendar.SECOND, 0);

        // The date error is cleared once a time is chosen.
        owner.holder.dateLayout.setErrorEnabled(false);
        // This reuses the discount format string. Locale.US keeps digits and month names fixed
        // across device languages.
        SimpleDateFormat format = new SimpleDateFormat(
                owner.getString(R.string.discount_datetime_format),
                Locale.US
        );
        MiscUtils.setFormattedDate(
                owner.calendar,
                format,
                owner.holder.dateInput
        );
    }
}
