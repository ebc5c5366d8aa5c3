/*
 * Opens a 24-hour time picker for the service form, starting from the fragment's stored hour and
 * minute, or from resource defaults when they are -1. Picking a time writes it back to the
 * fragment, shows it in the time field and clears that field's error.
 */
package app.cart;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

public class CheckoutTimeListener implements View.OnClickListener {
    public final ServiceFragment fragment;

    public CheckoutTimeListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int hour = fragment.hour;
        int minute = fragment.minute;
        // -1 marks a value not yet chosen; resource integers supply the dialog's starting hour and
        // minute.
        if (hour == -1)
            hour = fragment.getContext().getResources().getInteger(R.integer.cart_service_form_form_initial_hour);

        if (minute == -1)
            minute = fragment.getContext().getResources().getInteger(R.integer.cart_service_form_form_initial_minute);

        TimePickerDialog dialog = new TimePickerDialog(fragment.getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                fragment.hour = hour;
                fragment.minute = minute;

                // Zero-padded, so hour 9 and minute 5 render as 09:05.
                fragment.views.time.setText(String.format(Locale.getDefault(), "%02d:%02d", fragment.hour, fragment.minute));
                fragment.views.timeLayout.setErrorEnabled(false);
            }
        }, hour, minute, true);

        dialog.setTitle(fragment.getContext().getString(R.string.cart_service_time_picker));
        dialog.show();
    }
}
