/*
 * Opens a date picker on each click, preset to the year, month and day of ServiceVariantSheet's
 * startCalendar. The picked date goes to the listener given at construction, and this class
 * changes no state itself.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class DateFieldClickListener implements View.OnClickListener {
    public final ServiceVariantSheet fragment;
    public final DatePickerDialog.OnDateSetListener listener;

    public DateFieldClickListener(ServiceVariantSheet fragment, DatePickerDialog.OnDateSetListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        new DatePickerDialog(fragment.getActivity(), this.listener, fragment.startCalendar.get(Calendar.YEAR), fragment.startCalendar.get(Calendar.MONTH), fragment.startCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
