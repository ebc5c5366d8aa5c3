/*
 * Shows a grid of color choices, one cell per entry in ViewUtils.getSegmentTypes(). Each cell is
 * tinted with its segment type's color resource, or shows a custom-color icon when the type's name
 * is "CUSTOM". A check marker is shown by comparing resolved colors with
 * MySegmentFormActivity.selectedSubsegment. The last position counts as the custom slot and is
 * marked only when no earlier type's color matches. Clicks go to a ColorClickListener that
 * receives this adapter, the bound position and the holder.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.util.ViewUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mymenu.MySegmentFormActivity;

public class MySegmentColorAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final Fragment fragment;

    public MySegmentColorAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_my_segment_color, parent, false);
        return new ColorViewHolder(view);
    }

    /**
     * Acts only when the context is a MySegmentFormActivity. Otherwise the marker keeps whatever
     * visibility the layout or a recycled holder already had.
     */
    public final void updateSelectedVisibility(int position, ColorViewHolder holder) {
        if (context instanceof MySegmentFormActivity) {
            if (position == getItemCount() - 1) {
                // The last entry is the custom color: marked only when no preset color matches
                boolean fromServer = false;
                // Checks every preset position without stopping early; any single match hides the
                // custom marker. For example, with 5 types and a selected color equal to type 2's
                // color, position 4 is hidden and position 2 is shown.
                for (int i = 0; i < getItemCount() - 1; i++) {
                    int color = ContextCompat.getColor(context, ViewUtils.getSegmentColorResource(ViewUtils.getSegmentTypes()[i]));
                    if (color == ((MySegmentFormActivity) context).selectedSubsegment) {
                        fromServer = true;
                    }
                }
                if (fromServer) {
                    holder.selectedView.setVisibility(View.GONE);
                } else {
                    holder.selectedView.setVisibility(View.VISIBLE);
                }
            } else {
                // selectedSubsegment is compared with a resolved ARGB color from ContextCompat,
                // not with an index or a resource id.
                int color = ContextCompat.getColor(context, ViewUtils.getSegmentColorResource(ViewUtils.getSegmentTypes()[position]));
                if (((MySegmentFormActivity) context).selectedSubsegment == color) {
                    holder.selectedView.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        // Despite its name, this value is a segment type. It is turned into a name and a color
        // resource through ViewUtils.
        int color = ViewUtils.getSegmentTypes()[position];
        if (ViewUtils.getSegmentColorName(color).equals("CUSTOM")) {
            colorViewHolder.colorView.setImageResource(R.drawable.ic_color_custom);
        } else {
            // Clears any custom icon left on a recycled cell before the cell is tinted.
            colorViewHolder.colorView.setImageDrawable(null);
            // How the tint is applied depends on the background's drawable class. A background of
            // any other type gets no color.
            Drawable mDrawable = colorViewHolder.colorView.getBackground();
            if (mDrawable instanceof ShapeDrawable) {
                ShapeDrawable shapeDrawable = (ShapeDrawable) mDrawable;
                shapeDrawable.getPaint().setColor(ContextCompat.getColor(context, ViewUtils.getSegmentColorResource(color)));
            } else if (mDrawable instanceof GradientDrawable) {
                // mutate() gives this view its own drawable state, so the tint does not carry over
                // to other views that share the same background resource.
                GradientDrawable gradientDrawable = (GradientDrawable) mDrawable.mutate();
                gradientDrawable.setColor(ContextCompat.getColor(context, ViewUtils.getSegmentColorResource(color)));
            } else if (mDrawable instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) mDrawable;
                colorDrawable.setColor(ContextCompat.getColor(context, ViewUtils.getSegmentColorResource(color)));
            }
        }
        // Runs on every bind because a recycled holder keeps the marker visibility from its
        // previous position.
        updateSelectedVisibility(position, colorViewHolder);
        colorViewHolder.colorView.setOnClickListener(new ColorClickListener(this, position, colorViewHolder));
    }

    @Override
    public int getItemCount() {
        // The grid size follows the length of the segment type array, so positions index directly
        // into it.
        return ViewUtils.getSegmentTypes().length;
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {

        public final ImageView colorView;
        public final ImageView selectedView;

        public ColorViewHolder(View view) {
            super(view);
            colorView = view.findViewById(R.id.list_color);
            selectedView = view.findViewById(R.id.list_color_selected);
        }
    }
}
