/*
 * Stores the start date chosen in the create form into the fragment's startDate, then opens a time
 * picker so the user can complete the start time.
 */
package discount;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.welvevex.buataplikasiandroid.R;

import java.util.Calendar;

public class StartDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final DiscountFormFragment fragment;

    public StartDateSetListener(DiscountFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        fragment.startDate.set(Calendar.YEAR, year);
        // DatePicker months are zero-based like Calendar's, so March arrives as 2 and is stored
        // unchanged.
        fragment.startDate.set(Calendar.MONTH, month);
        fragment.startDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Read after the date is set, so the picker opens on the earlier hour and minute,
        // initially the moment the fragment was created.
        int hour = fragment.startDate.get(Calendar.HOUR_OF_DAY);
        int minutes = fragment.startDate.get(Calendar.MINUTE);
        // The final true selects 24-hour mode. StartTimeSetListener receives the chosen time.
        TimePickerDialog timePickerDialog = new TimePickerDialog(fragment.getContext(), new StartTimeSetListener(fragment), hour, minutes, true);
        timePickerDialog.setTitle(fragment.getContext().getString(R.string.discount_start_time_picker));
        timePickerDialog.show();
    }
}
