/*
 * Bottom sheet for choosing a report date range: both calendars start at the current moment and
 * are shown in their text fields when the view is built. Tapping the start or end row opens a
 * picker through a listener that carries the date-set listener for that row. The submit listener
 * and both date-set listeners receive this dialog, so its calendars and holder are state they
 * share with it.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import account.wallet.WalletFragment;
import app.myapp3.MyAppInvoiceFragment;
import app.myapp3.MyAppReportFragment;
import app.util2.ViewStyler;

public class ReportDatesDialog extends BottomSheetDialogFragment {
    /**
     * Final, so the listeners and showDate always refer to the same two instances.
     */
    public final Calendar startCalendar = Calendar.getInstance();
    public final Calendar endCalendar = Calendar.getInstance();
    public WalletFragment session;
    public ReportDatesHolder holder;
    public MyAppInvoiceFragment reportParams;
    public int pickedYear;
    public int pickedMonth;
    public int pickedDay;
    public MyAppReportFragment model;

    /**
     * Looks up the submit button and the two date rows and texts once; the rows take the clicks,
     * while the texts display the dates.
     */
    public static class ReportDatesHolder {
        public final TextView endDateText;
        public final TextView startDateText;
        public final Button submitButton;
        public final RelativeLayout endDateLayout;
        public final RelativeLayout startDateLayout;

        public ReportDatesHolder(View view) {
            this.submitButton = (Button) view.findViewById(R.id.buy_button);
            RelativeLayout dialogCheckoutDateLayout = (RelativeLayout) view.findViewById(R.id.date_layout);
            this.startDateText = (TextView) view.findViewById(R.id.start_date);
            this.endDateLayout = (RelativeLayout) view.findViewById(R.id.end_date_layout);
            this.endDateText = (TextView) view.findViewById(R.id.end_date);
            this.startDateLayout = (RelativeLayout) view.findViewById(R.id.start_date_layout);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_report_dates, container, false);

        holder = new ReportDatesHolder(rootView);
        rootView.setTag(holder);

        ViewStyler.applyDefaultStyle(getContext(), holder.submitButton, 15);
        holder.submitButton.setVisibility(View.VISIBLE);
        holder.submitButton.setOnClickListener(new ReportClickListener(this));

        // Each row's click listener is built with its own date-set listener, keeping start and end
        // apart.
        ReportStartDateSetListener startDateListener = new ReportStartDateSetListener(this);
        holder.startDateLayout.setOnClickListener(
                new DatePickerOpenListener(this, startDateListener));

        DateSetListener endDateListener = new DateSetListener(this);
        holder.endDateLayout.setOnClickListener(new ReportEndDateClickListener(this, endDateListener));

        // Without these calls the fields would keep the layout's text until a date is picked.
        showDate(holder.startDateText, startCalendar);
        showDate(holder.endDateText, endCalendar);

        return rootView;
    }

    /**
     * Formats with a resource pattern in Locale.US, so the text does not vary with the device
     * locale; a new formatter is built on each call.
     */
    public final void showDate(TextView view, Calendar cal) {
        String pattern = getString(R.string.item_view_service_date_format);
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);

        view.setText(format.format(cal.getTime()));
    }
}
