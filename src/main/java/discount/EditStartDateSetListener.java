/*
 * Stores the start date chosen in the edit form into the fragment's startCalendar, then opens a
 * time picker so the user can complete the start time.
 */
package discount;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.welvevex.buataplikasiandroid.R;

import java.util.Calendar;

public class EditStartDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final DiscountEditFormFragment fragment;

    public EditStartDateSetListener(DiscountEditFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        fragment.startCalendar.set(Calendar.YEAR, year);
        // DatePicker months are zero-based like Calendar's, so March arrives as 2 and is stored
        // unchanged.
        fragment.startCalendar.set(Calendar.MONTH, month);
        fragment.startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Read after the date is set; hour and minute keep their earlier values, so the time
        // picker opens on the previous start time.
        int hour = fragment.startCalendar.get(Calendar.HOUR_OF_DAY);
        int minutes = fragment.startCalendar.get(Calendar.MINUTE);
        // 24-hour picker; EditStartTimeSetListener completes the start time.
        TimePickerDialog timePickerDialog = new TimePickerDialog(fragment.getContext(), new EditStartTimeSetListener(fragment), hour, minutes, true);
        timePickerDialog.setTitle(fragment.getContext().getString(R.string.discount_start_time_picker));
        timePickerDialog.show();
    }
}
