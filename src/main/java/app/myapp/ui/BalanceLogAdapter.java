/*
 * Renders a list of balance transactions, one row per TransactionItem. getCount and getView both
 * read the logs list passed to the constructor instead of the ArrayAdapter's own storage, so the
 * rows follow whatever that list holds when the view asks for them. Each row shows the creation
 * date moved to local time and reformatted, the note, the amount with its currency and a colour
 * chosen by its sign, and the username.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.billing.DateUtils;
import androidx.core.content.ContextCompat;
import app.model.TransactionItem;

public class BalanceLogAdapter extends ArrayAdapter<TransactionItem> {

    /**
     * Layout inflated for each new row; the constructor also passes it to the superclass.
     */
    public int layoutResId;
    /**
     * The superclass is given no items, so this list is the only source of rows and of the count.
     */
    public ArrayList<TransactionItem> logs;

    public BalanceLogAdapter(final Context context, final int textViewResourceId, final ArrayList<TransactionItem> downloads) {
        super(context, textViewResourceId);
        this.layoutResId = textViewResourceId;
        this.logs = downloads;
    }

    @Override
    public int getCount() {
        return logs.size();
    }

    @Override
    public View getView(final int position, final View itemView, final ViewGroup parent) {
        final TransactionItem item = logs.get(position);

        View rowView = itemView;
        // A recycled row is reused as it is, and only a null one is inflated; attachToRoot is
        // false, so parent supplies only the layout parameters.
        if (rowView == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            rowView = layoutInflater.inflate(layoutResId, parent, false);
        }

        final ViewHolder viewHolder = new ViewHolder(rowView);
        rowView.setTag(viewHolder);

        // a date that cannot be parsed leaves the field empty
        DateFormat sourceFormat = new SimpleDateFormat("dd-MM-yy HH:mm");
        // Stays null when parsing fails, which sets empty text and so clears any date left on a
        // recycled row.
        String creationDate = null;
        Date parsedDate;
        try {
            // Input is read as day-month-two-digit-year with 24-hour time, e.g. "05-03-24 14:30",
            // and the result is written as year-month-day, e.g. 2024-03-05 14:30 when
            // DateUtils.toLocalTime leaves the time unchanged.
            parsedDate = sourceFormat.parse(item.creationDate);
        } catch (Exception e) {
            parsedDate = null;
        }
        if (parsedDate != null) {
            Date convertedDate = DateUtils.toLocalTime(parsedDate);
            creationDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(convertedDate);
        }
        viewHolder.creationDateText.setText(creationDate);
        viewHolder.noteText.setText(item.note);
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
        // The amount is grouped by the default locale, e.g. currency USD and 1234.5 show as "USD
        // 1,234.5" under an English locale.
        viewHolder.amountText.setText(String.format(Locale.getDefault(), "%s %s", item.currency, nf.format(item.amount)));
        // Negative amounts get the credit colour and zero or positive ones the debit colour; both
        // branches set a colour, so a recycled row never keeps the previous row's colour.
        if (item.amount < 0) {
            viewHolder.amountText.setTextColor(ContextCompat.getColor(getContext(), R.color.my_app_balance_report_detail_credit));
        } else {
            viewHolder.amountText.setTextColor(ContextCompat.getColor(getContext(), R.color.my_app_balance_report_detail_debit));
        }

        viewHolder.usernameText.setText(item.username);

        return rowView;
    }

    /**
     * Holds the four text views of one row, found by id in the inflated layout.
     */
    public static class ViewHolder {

        public final TextView creationDateText;
        public final TextView noteText;
        public final TextView amountText;
        public final TextView usernameText;

        public ViewHolder(View view) {

            creationDateText = (TextView) view.findViewById(R.id.creation_date);
            noteText = (TextView) view.findViewById(R.id.note);
            amountText = (TextView) view.findViewById(R.id.amount);
            usernameText = (TextView) view.findViewById(R.id.username);
        }
    }
}
