/*
 * Lists the sections of a custom component inside an editor, with one row per SectionItem. Each
 * row shows an icon chosen by category, the title of the section's component, and edit and delete
 * buttons. Both buttons get listeners holding this adapter and the section; the delete listener
 * reaches the editor fragment through the fragment field. The SegmentDialog host is kept alongside
 * as segmentHost.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.SectionItem;
import app.mycomponent.MyComponentCustomEditorFragment;
import app.ui.SegmentDialog;

public class SegmentAdapter extends RecyclerView.Adapter<SegmentAdapter.SegmentViewHolder> {
    public final Context context;
    public final ArrayList<SectionItem> segments;
    public final MyComponentCustomEditorFragment fragment;
    public final SegmentDialog segmentHost;

    public SegmentAdapter(Context context, ArrayList<SectionItem> segments,
                          MyComponentCustomEditorFragment fragment, SegmentDialog host) {
        this.context = context;
        this.segments = segments;
        this.fragment = fragment;
        this.segmentHost = host;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never calls onBindViewHolder and
        // segments.get is never reached with a null list.
        return segments != null ? segments.size() : 0;
    }

    @NonNull
    @Override
    public SegmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).
                inflate(R.layout.list_my_segment_set,
                        parent, false);

        return new SegmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SegmentViewHolder holder, int position) {

        SectionItem segment = segments.get(position);
        // Tentukan icon berdasarkan kategori segment
        if (segment.category == 0) {
            holder.categoryIcon.setImageResource(R.drawable.ic_segment_text);
        } else if (segment.category == 4) {
            holder.categoryIcon.setImageResource(R.drawable.ic_segment_cta);
        } else if (segment.category == 3) {
            holder.categoryIcon.setImageResource(R.drawable.ic_segment_link);
        } else if (segment.category == 1) {
            holder.categoryIcon.setImageResource(R.drawable.ic_segment_product);
        } else if (segment.category == 2) {
            holder.categoryIcon.setImageResource(R.drawable.ic_segment_map);
        }

        // Mengisi judul segment
        if (segment.component != null) {
            holder.titleText.setText(segment.component.name);
        } else {
            holder.titleText.setText("");
        }

        // Klik Edit
        holder.editButton.setOnClickListener(new SegmentAddClickListener(this, segment));

        // Klik Hapus
        holder.deleteButton.setOnClickListener(new SegmentDeleteClickListener(this, segment));
    }

    public static class SegmentViewHolder extends RecyclerView.ViewHolder {
        public final ImageView categoryIcon;
        public final TextView titleText;
        public final ImageButton editButton;
        public final ImageButton deleteButton;

        public SegmentViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryIcon = itemView.findViewById(R.id.segment_category);
            titleText = itemView.findViewById(R.id.segment_title);
            editButton = itemView.findViewById(R.id.segment_edit);
            deleteButton = itemView.findViewById(R.id.segment_delete);
        }
    }
}
