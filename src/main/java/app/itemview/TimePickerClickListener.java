/*
 * Click handler that shows a 24-hour time picker for the courier form. The picker starts from the
 * last chosen hour and minute or, before any choice, from defaults in resources. The chosen time
 * is stored back on the fragment, shown as HH:mm in the time field, and any error on that field is
 * cleared.
 */
package app.itemview;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

public class TimePickerClickListener implements View.OnClickListener {

    public final ItemViewCourierFragment fragment;

    public TimePickerClickListener(ItemViewCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // originPickerIndex holds the chosen hour, and -1 means no hour has been picked yet.
        int originPicker = fragment.originPickerIndex;
        if (originPicker == -1) {
            originPicker =
                    fragment.getContext().getResources().getInteger(
                            R.integer.cart_service_form_form_initial_hour);
        }

        // destinationPickerIndex holds the chosen minute, with -1 again meaning not yet picked.
        int destinationPicker = fragment.destinationPickerIndex;
        if (destinationPicker == -1) {
            destinationPicker =
                    fragment.getContext().getResources().getInteger(
                            R.integer.cart_service_form_form_initial_minute);
        }

        // The final true selects 24-hour mode, matching the 0 to 23 hourOfDay value stored back.
        TimePickerDialog timePicker = new TimePickerDialog(
                fragment.getContext(),
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                        fragment.originPickerIndex = hourOfDay;
                        fragment.destinationPickerIndex = minute;

                        // For example, hour 9 and minute 5 are shown as 09:05.
                        fragment.views.timeInput.setText(String.format(Locale.getDefault(),
                                "%02d:%02d", fragment.originPickerIndex, fragment.destinationPickerIndex));
                        fragment.views.timeLayout.setErrorEnabled(false);

                    }
                },
                originPicker,
                destinationPicker,
                true);
        timePicker.setTitle(fragment.getContext().getString(R.string.cart_service_time_picker));
        timePicker.show();

    }

}
