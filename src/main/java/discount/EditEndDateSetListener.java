/*
 * Stores the end date chosen in the edit form into the fragment's endCalendar, then opens a time
 * picker so the user can complete the end time.
 */
package discount;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.welvevex.buataplikasiandroid.R;

import java.util.Calendar;

public class EditEndDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final DiscountEditFormFragment fragment;

    public EditEndDateSetListener(DiscountEditFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        fragment.endCalendar.set(Calendar.YEAR, year);
        // DatePicker months are zero-based like Calendar's, so March arrives as 2 and is stored
        // unchanged.
        fragment.endCalendar.set(Calendar.MONTH, month);
        fragment.endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Read after the date is set; hour and minute still hold their earlier values, so the time
        // picker opens on the previous end time.
        int hour = fragment.endCalendar.get(Calendar.HOUR_OF_DAY);
        int minutes = fragment.endCalendar.get(Calendar.MINUTE);
        // 24-hour picker; EditEndTimeSetListener completes the end time.
        TimePickerDialog timePickerDialog = new TimePickerDialog(fragment.getContext(), new EditEndTimeSetListener(fragment), hour, minutes, true);
        timePickerDialog.setTitle(fragment.getContext().getString(R.string.discount_end_time_picker));
        timePickerDialog.show();
    }
}
