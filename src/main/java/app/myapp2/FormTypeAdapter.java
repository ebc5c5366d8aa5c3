/*
 * RecyclerView adapter that lists every form line type as a picker. Each row shows the type's
 * title and icon looked up through FormLineTypes, and tapping it adds a line through
 * AddFormLineClickListener, which also dismisses the picker dialog held by the edit fragment. The
 * item count equals the number of FormLineTypes values.
 */
package app.myapp2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import app.myform.MyAppFormEditFragment;

public class FormTypeAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final MyAppFormEditFragment fragment;

    public FormTypeAdapter(Context context, MyAppFormEditFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_my_app_form_type, parent, false);
        return new FormTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FormTypeViewHolder typeHolder = (FormTypeViewHolder) holder;
        // values() is indexed by position, so position must stay below getItemCount; the row's
        // click listener receives the position, not this formType.
        int formType = androidx.activity.result.FormLineTypes.values()[position];
        typeHolder.title.setText(androidx.activity.result.FormLineTypes.titleRes(formType));
        typeHolder.icon.setImageResource(androidx.activity.result.FormLineTypes.iconRes(formType));
        typeHolder.container.setOnClickListener(new AddFormLineClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return androidx.activity.result.FormLineTypes.values().length;
    }

    /**
     * Holds the inflated row's title, icon and clickable container so binding does not repeat view
     * lookups.
     */
    public static class FormTypeViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView icon;
        public final LinearLayout container;

        public FormTypeViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            title = itemView.findViewById(R.id.name);
            container = itemView.findViewById(R.id.form_layout);
        }
    }
}
