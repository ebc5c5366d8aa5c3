/*
 * Stores a picked end time back into the row's shared ViewBox, with the hour in paddingTop and the
 * minute in paddingBottom. It also shows the time zero-padded in the row's end field; for 9 and 5
 * the text is 09:05.
 */
package app.mylist;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Locale;

public class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final EndTimeClickListener clickListener;

    public EndTimeSetListener(EndTimeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        clickListener.box.paddingTop = hourOfDay;
        clickListener.box.paddingBottom = minute;

        clickListener.holder.endTimeInput.setText(String.format(Locale.getDefault(),
                "%02d:%02d",
                clickListener.box.paddingTop,
                clickListener.box.paddingBottom));
    }
}
