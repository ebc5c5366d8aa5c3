/*
 * Stores the picked date in the suspend-driver dialog's calendar, then opens a 24-hour time
 * picker. SuspendDriverTimeSetListener gets the same dialog, so the chosen time lands in the
 * calendar whose date was just set; date must come before time.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.welvevex.buataplikasiandroid.R;

import java.util.Calendar;

public class SuspendDriverDateSetListener implements DatePickerDialog.OnDateSetListener {
  public final SuspendDriverDialog owner;

  public SuspendDriverDateSetListener(SuspendDriverDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    // The month comes from the DatePicker zero-based, the same as Calendar.MONTH, so no offset is
    // needed.
    owner.calendar.set(Calendar.YEAR, year);
    owner.calendar.set(Calendar.MONTH, month);
    owner.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

    // open the time picker at the currently stored time
    int hour = owner.calendar.get(Calendar.HOUR_OF_DAY);
    int min = owner.calendar.get(Calendar.MINUTE);

    // The last argument, true, selects 24-hour mode.
    TimePickerDialog picker =
        new TimePickerDialog(
            owner.getContext(),
            new SuspendDriverTimeSetListener(owner),
            hour,
            min,
            true);
    picker.setTitle(owner.getContext().getString(R.string.discount_start_time_picker));
    picker.show();
  }
}
