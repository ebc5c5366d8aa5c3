/*
 * Opens a date picker preset to the date in the sheet's dateHourCalendar and hands the chosen date
 * to the supplied listener. This class does not change the calendar itself.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class ServiceVariantDateClickListener implements View.OnClickListener {

    public final ServiceVariantSheet fragment;
    public final DatePickerDialog.OnDateSetListener dateSetListener;

    public ServiceVariantDateClickListener(ServiceVariantSheet fragment, DatePickerDialog.OnDateSetListener dateSetListener) {
        this.fragment = fragment;
        this.dateSetListener = dateSetListener;
    }

    @Override
    public void onClick(View v) {
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed without
        // adjustment.
        new DatePickerDialog(fragment.getActivity(), dateSetListener,
                fragment.dateHourCalendar.get(Calendar.YEAR),
                fragment.dateHourCalendar.get(Calendar.MONTH),
                fragment.dateHourCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
