/*
 * Stores the picked date in the fragment's end date, then chains a 24-hour time picker whose
 * listener completes the end date and time.
 */
package discount;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.welvevex.buataplikasiandroid.R;

import java.util.Calendar;

public class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
    private final DiscountFormFragment fragment;

    public EndDateSetListener(DiscountFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // Only year, month and day change here. Hour and minute keep their earlier values, and
        // those values seed the time picker below.
        fragment.endDate.set(Calendar.YEAR, year);
        fragment.endDate.set(Calendar.MONTH, monthOfYear);
        fragment.endDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);


        // If this dialog is cancelled, endDate keeps the new date with the old time and the text
        // field is not refreshed. The final true argument selects 24-hour mode.
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                fragment.getContext(),
                new EndTimeSetListener(fragment),
                fragment.endDate.get(Calendar.HOUR_OF_DAY),
                fragment.endDate.get(Calendar.MINUTE),
                true);
        timePickerDialog.setTitle(fragment.getContext().getString(R.string.discount_end_time_picker));
        timePickerDialog.show();
    }
}
