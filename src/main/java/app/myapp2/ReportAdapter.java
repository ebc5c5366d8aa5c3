/*
 * Shows ActivityRecord reports as RecyclerView rows. Each row has the user name, the creation date
 * reformatted for display, a button that opens the report and a button that deletes it. Both
 * buttons get listeners that keep this adapter and the row's record. Those listeners reach the
 * fragment and the form id through this adapter's public fields.
 */
package app.myapp2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.billing.DateUtils;
import app.model.ActivityRecord;
import app.myform.MyAppFormReportFragment;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportHolder> {

    public final Context context;
    /**
     * This is the caller's list by reference, and getItemCount reads its size directly.
     */
    public final ArrayList<ActivityRecord> items;
    public final MyAppFormReportFragment listener;
    /**
     * ViewReportClickListener passes this on as the form id extra.
     */
    public final String formId;

    public ReportAdapter(Context context, ArrayList<ActivityRecord> items,
        MyAppFormReportFragment listener, String formId) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.formId = formId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ReportHolder holder, int position) {
        ReportHolder reportHolder = (ReportHolder) holder;
        ActivityRecord item = this.items.get(position);
        reportHolder.nameView.setText(item.userName);
        TextView creationDateView = reportHolder.creationDateView;
        String s = item.creationDate;
        // The pattern is parsed with the device's default locale and time zone.
        SimpleDateFormat simpleDateFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formatted = null;
        Date date = null;
        try {
            // parse reads from the start of the string and ignores any trailing text. A null or
            // malformed creationDate throws, the catch absorbs it, and date stays null.
            date = simpleDateFormat.parse(s);
        } catch (Exception e) {
            // an unparsable date leaves the text empty
        }
        if (date != null) {
            date = DateUtils.toLocalTime(date);
            // Only day, month and year are shown; the time of day is dropped after the local-time
            // conversion.
            formatted = new SimpleDateFormat("dd-MM-yyyy").format(date);
        }
        // setText(null) shows an empty field, which also clears any date left over from the record
        // the recycled row showed before.
        creationDateView.setText(formatted);
        reportHolder.reportButton.setOnClickListener(new ViewReportClickListener(this, item));
        reportHolder.deleteButton.setOnClickListener(new DeleteReportClickListener(this, item));
    }

    @Override
    public ReportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
            .inflate(R.layout.list_my_app_form_report, parent, false);
        return new ReportHolder(view);
    }

    public static class ReportHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageButton reportButton;
        public ImageButton deleteButton;
        public TextView creationDateView;

        public ReportHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.name);
            reportButton = (ImageButton) view.findViewById(R.id.report);
            deleteButton = (ImageButton) view.findViewById(R.id.delete);
            creationDateView = (TextView) view.findViewById(R.id.creation_date);
        }
    }
}
