/*
 * Opens a 24-hour time picker for a service variant sheet whose selectedVariantIndex and
 * selectedOptionIndex fields hold the hour and minute. The picked time is written back to those
 * fields, shown as HH:mm, and the sheet's variants are then reloaded.
 */
package app.ui;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

public class TimePickClickListener implements View.OnClickListener {

    public final ServiceVariantSheet fragment;

    public TimePickClickListener(ServiceVariantSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // These two fields carry the hour and minute; -1 in either means that part has not been
        // picked yet.
        int hour = this.fragment.selectedVariantIndex;
        int minute = this.fragment.selectedOptionIndex;

        // Each unset part falls back to its own integer resource, so a set hour with an unset
        // minute keeps the hour.
        if (hour == -1) hour = fragment.getContext().getResources().getInteger(R.integer.cart_service_form_form_initial_hour);
        if (minute == -1) minute = fragment.getContext().getResources().getInteger(R.integer.cart_service_form_form_initial_minute);

        TimePickerDialog mTimePicker = new TimePickerDialog(this.fragment.getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // The fields are updated before formatting, so 9 and 5 show as "09:05".
                fragment.selectedVariantIndex = selectedHour;
                fragment.selectedOptionIndex = selectedMinute;

                // set selected time on text view
                fragment.views.dateHourTime.setText(
                        String.format(Locale.getDefault(), "%02d:%02d", fragment.selectedVariantIndex, fragment.selectedOptionIndex)
                );

                // The reload runs after the new time is stored and displayed.
                fragment.loadVariants();
            }
        }, hour, minute, true);

        mTimePicker.setTitle(this.fragment.getContext().getString(R.string.item_view_service_choose_date_hour));
        mTimePicker.show();
    }

}
