/*
 * Writes a picked start time into the row's ViewBox, with the hour in paddingLeft and the minute
 * in paddingRight. It then sets the start field to zero-padded HH:mm, so 7 and 0 give 07:00.
 * Because the box is updated, the adapter shows the same text when it redraws the row.
 */
package app.mylist;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Locale;

public class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final StartTimeClickListener clickListener;

    public StartTimeSetListener(StartTimeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        clickListener.box.paddingLeft = hourOfDay;
        clickListener.box.paddingRight = minute;

        clickListener.holder.startTimeInput.setText(String.format(Locale.getDefault(),
                "%02d:%02d",
                clickListener.box.paddingLeft,
                clickListener.box.paddingRight));
    }
}
