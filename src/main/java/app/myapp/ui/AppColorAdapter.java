/*
 * Shows the palette of theme colors as swatches and marks the current choice. The row count and
 * each row's color both come from DialogUtils.getColorIds(), so positions index that array
 * directly. Binding paints a swatch, or shows the premium icon for the CUSTOM key. It then sets
 * the selection mark from the AppConfigModel and attaches a ColorPickerClickListener that receives
 * this adapter, the position and the holder.
 */
package app.myapp.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import androidx.core.content.ContextCompat;
import app.model.AppConfigModel;
import app.ui.EditColorDialogFragment;
import app.util.DialogUtils;

public class AppColorAdapter extends RecyclerView.Adapter<AppColorAdapter.ColorViewHolder> {
    public final Context context;
    public final AppConfigModel appData;
    public final EditColorDialogFragment settings;

    public AppColorAdapter(final Context context, final AppConfigModel appData, final EditColorDialogFragment settings) {
        this.context = context;
        this.appData = appData;
        this.settings = settings;
    }

    /**
     * At most one row carries the mark. With colorCustomFlag 1, row 0 is marked; otherwise header
     * is compared with position minus one, so header 2 marks row 3 and row 0 stays unmarked.
     */
    public final void updateSelection(final int position, final ColorViewHolder holder) {
        if(this.appData.colorCustomFlag == 1) {
            if(position == 0) {
                holder.selectedView.setVisibility(View.VISIBLE);
            } else {
                holder.selectedView.setVisibility(View.GONE);
            }
        } else {
            if(this.appData.header == (position - 1)) {
                holder.selectedView.setVisibility(View.VISIBLE);
            } else {
                holder.selectedView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return DialogUtils.getColorIds().length;
    }

    @Override
    public void onBindViewHolder(@NonNull final ColorViewHolder holder, int position) {
        // Get the color id.
        final int colorId = DialogUtils.getColorIds()[position];
        // Special case: premium themes.
        if(DialogUtils.getColorKey(colorId).equals("CUSTOM")) {
            holder.colorView.setImageResource(R.drawable.ic_premium_color);
        } else {
            // Clears any premium icon that a recycled holder may still show from a CUSTOM row.
            holder.colorView.setImageDrawable(null);
            // Tint the background according to its drawable type.
            Drawable drawable = holder.colorView.getBackground();
            if(drawable instanceof ShapeDrawable) {
                ShapeDrawable shape = (ShapeDrawable)drawable;
                shape.getPaint().setColor(ContextCompat.getColor(this.context, DialogUtils.getColorValue(colorId)));
            } else if(drawable instanceof GradientDrawable) {
                // mutate() gives this view its own drawable state, so recoloring one swatch does
                // not change other swatches inflated from the same background resource.
                GradientDrawable shape = (GradientDrawable)drawable.mutate();
                shape.setColor(ContextCompat.getColor(this.context, DialogUtils.getColorValue(colorId)));
            } else if(drawable instanceof ColorDrawable) {
                ColorDrawable shape = (ColorDrawable)drawable;
                shape.setColor(ContextCompat.getColor(this.context, DialogUtils.getColorValue(colorId)));
            }
        }
        // Set on every bind, because a recycled holder may still show the mark from another row.
        this.updateSelection(position, holder);
        // A new listener is built on each bind, so it carries the current position and holder.
        holder.colorView.setOnClickListener(new ColorPickerClickListener(this, position, holder));
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_my_app_layout_edit_color, parent, false);
        return new ColorViewHolder(view);
    }

    /**
     * Holds the swatch view and the overlay that is shown when that swatch is the chosen one.
     */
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
