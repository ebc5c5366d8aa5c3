/*
 * RecyclerView adapter for the user's list of forms. Each row shows the form name and its
 * respondent count, and its header toggles a detail area holding edit, report, link and delete
 * icons, each wired to its own listener built from this adapter and the row's form. Those
 * listeners reach the hosting fragment and context through this adapter's public fields, so the
 * fields must stay set while rows are on screen.
 */
package app.myapp2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Locale;

import app.model.Ticket;
import app.myform.MyAppFormFragment;

public class MyAppFormAdapter extends RecyclerView.Adapter {
    /**
     * The row listeners read context and fragment from here at click time.
     */
    public Context context;
    /**
     * Backing list read directly by position; after changing it the adapter must be notified for
     * rows to update.
     */
    public ArrayList<Ticket> forms;
    public MyAppFormFragment fragment;

    public MyAppFormAdapter(Context context, ArrayList<Ticket> forms, MyAppFormFragment fragment) {
        this.context = context;
        this.forms = forms;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return forms.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyAppFormViewHolder formHolder = (MyAppFormViewHolder) holder;
        Ticket ticket = forms.get(position);
        formHolder.nameText.setText(ticket.name);
        // The format string receives the respondent count, for example 7, formatted with the
        // device's default locale.
        formHolder.respondText.setText(String.format(Locale.getDefault(), context.getString(R.string.my_app_form_form_num_respond), ticket.respondent));
        // New listeners are attached on every bind, replacing those left from the row's previous
        // form when a view is recycled.
        formHolder.headerLayout.setOnClickListener(new ToggleDetailClickListener(this, formHolder));
        formHolder.editIcon.setOnClickListener(new FormEditClickListener(this, ticket));
        formHolder.reportIcon.setOnClickListener(new FormReportClickListener(this, ticket));
        formHolder.linkIcon.setOnClickListener(new FormLinkClickListener(this, ticket));
        formHolder.deleteIcon.setOnClickListener(new FormDeleteClickListener(this, ticket));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_my_app_form, parent, false);
        return new MyAppFormViewHolder(view);
    }

    /**
     * Keeps the row's views, looked up once when the row is inflated.
     */
    public static class MyAppFormViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView respondText;
        public LinearLayout detailLayout;
        public RelativeLayout headerLayout;
        public ImageView arrowIcon;
        public ImageView editIcon;
        public ImageView reportIcon;
        public ImageView linkIcon;
        public ImageView deleteIcon;

        public MyAppFormViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            respondText = itemView.findViewById(R.id.num_respond);
            detailLayout = itemView.findViewById(R.id.detail);
            headerLayout = itemView.findViewById(R.id.header);
            arrowIcon = itemView.findViewById(R.id.arrow);
            editIcon = itemView.findViewById(R.id.edit);
            reportIcon = itemView.findViewById(R.id.report);
            linkIcon = itemView.findViewById(R.id.link);
            deleteIcon = itemView.findViewById(R.id.delete);
        }
    }
}
