/*
 * Date set callback for the service variant sheet end date: it stores the pick in endCalendar,
 * shows it in the end date field and reloads the variants.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public class ServiceVariantEndDateSetListener implements DatePickerDialog.OnDateSetListener {

    private final ServiceVariantSheet fragment;

    public ServiceVariantEndDateSetListener(ServiceVariantSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        fragment.endCalendar.set(Calendar.YEAR, year);
        fragment.endCalendar.set(Calendar.MONTH, month);
        fragment.endCalendar.set(Calendar.DAY_OF_MONTH, day);
        // endCalendar is updated first, so setDateText and loadVariants both run after it holds
        // the new date.
        fragment.setDateText(fragment.views.endDate, fragment.endCalendar);
        fragment.loadVariants();
    }
}
