/*
 * Copies the date chosen in a date picker into the owner's shared dateHourCalendar, leaving its
 * time fields as they were, then updates the date label and reloads variants for that date.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public class DateSetHandler implements DatePickerDialog.OnDateSetListener {
    public final ServiceVariantSheet owner;

    public DateSetHandler(ServiceVariantSheet serviceVariantSheet) {
        owner = serviceVariantSheet;
    }
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The month is zero-based both from DatePicker and for Calendar.MONTH, so it is stored
        // without adjustment.
        owner.dateHourCalendar.set(Calendar.YEAR, year);
        owner.dateHourCalendar.set(Calendar.MONTH, month);
        owner.dateHourCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        owner.setDateText(owner.views.dateHourDate, owner.dateHourCalendar);
        // load variants for the chosen date
        owner.loadVariants();
    }
}
