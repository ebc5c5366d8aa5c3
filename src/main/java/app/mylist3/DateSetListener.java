package app.mylist3;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public class DateSetListener implements DatePickerDialog.OnDateSetListener {
	public final MyListServiceCreateFragment owner;

	public DateSetListener(MyListServiceCreateFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int month, int day) {
		// Created lazily. Only the date fields are set, so the time of day is kept.
		if (owner.calendar == null)
			owner.calendar = Calendar.getInstance();
		owner.calendar.set(Calendar.YEAR, year);
		owner.calendar.set(Calendar.MONTH, month);
		owner.calendar.set(Calendar.DAY_OF_MONTH, day);

		MyListServiceCreateFragment.setDateText(owner, owner.views.expiredDate, owner.calendar);
	}
}
