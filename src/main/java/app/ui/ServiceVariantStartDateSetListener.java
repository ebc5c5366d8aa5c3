/*
 * Applies a picked start date to the sheet's start calendar and shows it. It then copies that date
 * into the end calendar, shows the end date and reloads the variants.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public class ServiceVariantStartDateSetListener implements DatePickerDialog.OnDateSetListener {
  public final ServiceVariantSheet owner;

  public ServiceVariantStartDateSetListener(ServiceVariantSheet owner) {
    this.owner = owner;
  }

  @Override
  public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    owner.startCalendar.set(Calendar.YEAR, year);
    // DatePicker months are zero-based like Calendar.MONTH, so the value is stored without a
    // shift.
    owner.startCalendar.set(Calendar.MONTH, month);
    owner.startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

    owner.setDateText(owner.views.startDate, owner.startCalendar);

    owner.endCalendar.setTime(owner.startCalendar.getTime());

    owner.setDateText(owner.views.endDate, owner.endCalendar);

    owner.loadVariants();
  }
}
