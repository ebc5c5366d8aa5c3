/*
 * Shows the outcome of a mass import as one RecyclerView row per ValidationResult: a label naming
 * the row it refers to, with that row's messages below it, one per line. When the message list is
 * null or empty, the message text is hidden. All rows share one layout, so onCreateViewHolder
 * ignores the view type.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.ValidationResult;

public class MassImportErrorAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<ValidationResult> errors;

    public MassImportErrorAdapter(Context context, ArrayList<ValidationResult> errors) {
        super();
        this.context = context;
        this.errors = errors;
    }

    @Override
    public int getItemCount() {
        return errors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ErrorViewHolder instances.
        ErrorViewHolder viewHolder = (ErrorViewHolder) holder;
        ValidationResult item = errors.get(position);
        // The label string resource is used as a format pattern, with the row value as its
        // argument.
        viewHolder.rowText.setText(String.format(context.getString(R.string.my_app_mass_import_error_label), item.row));
        if (item.messages != null && item.messages.size() > 0) {
            StringBuilder errorBuilder = new StringBuilder();
            // Each message passes through the list-item format and ends with a newline, so two
            // messages give two lines followed by a trailing line break.
            for (String error : item.messages) {
                errorBuilder.append(String.format(context.getString(R.string.my_app_mass_import_error_list), error));
                errorBuilder.append("\n");
            }
            viewHolder.errorText.setText(errorBuilder.toString());
            // Visibility is set in both branches because holders are recycled, and a row without
            // messages must not show an earlier row's text.
            viewHolder.errorText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.errorText.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemLayoutView = inflater.inflate(R.layout.list_mass_import_error, parent, false);
        return new ErrorViewHolder(itemLayoutView);
    }

    public static class ErrorViewHolder extends RecyclerView.ViewHolder {

        public final TextView errorText;
        public final TextView rowText;

        public ErrorViewHolder(View rowView) {
            super(rowView);

            rowText = (TextView) rowView.findViewById(R.id.row);
            errorText = (TextView) rowView.findViewById(R.id.error);
        }
    }
}
