/*
 * RecyclerView adapter for the segment color palette, with one swatch per entry of
 * ViewUtils.getSegmentTypes(). Swatches named "CUSTOM" show a custom icon; the others tint their
 * background with the type's color resource. The current choice lives in MySegmentFormActivity's
 * selectedSegment as a resolved color, and updateSelection decides on each bind whether a swatch
 * shows its marker. Taps go to ColorSegmentClickListener, which changes that color and rebinds the
 * list.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mymenu.MySegmentFormActivity;

public class SegmentColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final androidx.fragment.app.Fragment fragment;

    public SegmentColorAdapter(Context context, androidx.fragment.app.Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * The last position is the catch-all: its marker shows only when selectedSegment matches none
     * of the other swatch colors, for example a color picked in the dialog. Any other position
     * shows its marker when its resolved color equals selectedSegment exactly. With a context
     * other than MySegmentFormActivity nothing changes, so the marker keeps its previous
     * visibility.
     */
    public final void updateSelection(int position, ColorViewHolder itemHolder) {
        if (context instanceof MySegmentFormActivity) {
            if (position == getItemCount() - 1) {
                boolean isDefault = false;
                // Scans every swatch except the last one; a duplicate color just sets the flag
                // again.
                for (int i = 0; i < getItemCount() - 1; i++) {
                    if (androidx.core.content.ContextCompat.getColor(context, ViewUtils.getSegmentColorResource(ViewUtils.getSegmentTypes()[i])) == ((MySegmentFormActivity) context).selectedSegment) {
                        isDefault = true;
                    }
                }
                if (isDefault) {
                    itemHolder.selectedView.setVisibility(View.GONE);
                } else {
                    itemHolder.selectedView.setVisibility(View.VISIBLE);
                }
            } else {
                if (((MySegmentFormActivity) context).selectedSegment == androidx.core.content.ContextCompat.getColor(context, ViewUtils.getSegmentColorResource(ViewUtils.getSegmentTypes()[position]))) {
                    itemHolder.selectedView.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.selectedView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The palette size comes from ViewUtils, so adding a segment type adds a row and shifts
        // which position is last.
        return ViewUtils.getSegmentTypes().length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder itemHolder = (ColorViewHolder) holder;
        int type = ViewUtils.getSegmentTypes()[position];

        // The custom swatch is found by its name here, while ColorSegmentClickListener picks the
        // dialog path by ordinal 6.
        if (ViewUtils.getSegmentColorName(type).equals("CUSTOM")) {
            itemHolder.colorView.setImageResource(R.drawable.ic_color_custom);
        } else {
            // Clearing the image removes a custom icon left on a recycled holder.
            itemHolder.colorView.setImageDrawable(null);
            Drawable unwrappedDrawable = itemHolder.colorView.getBackground();
            // The background is tinted according to its drawable class, and any other class is
            // left untinted. The GradientDrawable case calls mutate() first so that tinting one
            // swatch does not recolor others that share its drawable state.
            if (unwrappedDrawable instanceof ShapeDrawable) {
                ((ShapeDrawable) unwrappedDrawable).getPaint().setColor(androidx.core.content.ContextCompat.getColor(context, ViewUtils.getSegmentColorResource(type)));
            } else if (unwrappedDrawable instanceof GradientDrawable) {
                ((GradientDrawable) unwrappedDrawable.mutate()).setColor(androidx.core.content.ContextCompat.getColor(context, ViewUtils.getSegmentColorResource(type)));
            } else if (unwrappedDrawable instanceof ColorDrawable) {
                ((ColorDrawable) unwrappedDrawable).setColor(androidx.core.content.ContextCompat.getColor(context, ViewUtils.getSegmentColorResource(type)));
            }
        }
        // Runs on every bind, including after notifyDataSetChanged, so each marker follows the
        // current selectedSegment.
        updateSelection(position, itemHolder);
        // The listener captures this position and holder; a new one is set on each bind.
        itemHolder.colorView.setOnClickListener(new ColorSegmentClickListener(this, position, itemHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_my_segment_color, parent, false);
        return new ColorViewHolder(view);
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        public final ImageView colorView;
        public final ImageView selectedView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.list_color);
            selectedView = itemView.findViewById(R.id.list_color_selected);
        }
    }
}
