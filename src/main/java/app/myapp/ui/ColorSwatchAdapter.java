/*
 * Shows one swatch per ColorPalette entry, in palette order. The row count and the colour at each
 * position both come from ColorPalette.all(), so the adapter keeps no item list of its own. The
 * entry named CUSTOM shows an icon; every other entry clears the image and tints the row's
 * background drawable with its palette colour.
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
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.welvevex.buataplikasiandroid.R;

import app.util.ColorPalette;
import androidx.core.content.ContextCompat;
import app.model.AppConfigModel;

public class ColorSwatchAdapter extends ArrayAdapter<Object> {

    public final Context context;
    public final int layoutResId;

    public ColorSwatchAdapter(final Context context, final int textViewResourceId, final AppConfigModel appSettings) {
        super(context, textViewResourceId);
        this.context = context;
        this.layoutResId = textViewResourceId;
    }

    @Override
    public int getCount() {
        return ColorPalette.all().length;
    }

    @Override
    public View getView(final int position, final View itemView, final ViewGroup parent) {
        // position indexes the same array that getCount measures, so it stays within bounds.
        final int colorId = ColorPalette.all()[position];

        View rowView = itemView;
        if (rowView == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(context);
            rowView = layoutInflater.inflate(layoutResId, parent, false);
        }

        final SwatchViewHolder viewHolder = new SwatchViewHolder(rowView);
        rowView.setTag(viewHolder);

        String colorHex = ColorPalette.name(colorId);
        // Entries are told apart by their palette name, and only the one named CUSTOM gets the
        // premium icon.
        if (colorHex.equals("CUSTOM")) {
            viewHolder.swatchView.setImageResource(R.drawable.ic_premium_color);
        } else {
            // Clearing the image matters for recycled rows, which may still show the CUSTOM icon
            // over the background.
            viewHolder.swatchView.setImageDrawable(null);
            Drawable drawable = viewHolder.swatchView.getBackground();
            // mutate() gives this view its own drawable state, so tinting it does not recolour
            // other views that share the same background resource.
            if (drawable != null) drawable = drawable.mutate();
            // Only shape, gradient and plain colour drawables are tinted; any other background
            // type, or none, is left unchanged.
            if (drawable instanceof ShapeDrawable) {
                ((ShapeDrawable)drawable).getPaint().setColor(ContextCompat.getColor(context, ColorPalette.colorRes(colorId)));
            } else if (drawable instanceof GradientDrawable) {
                ((GradientDrawable)drawable).setColor(ContextCompat.getColor(context, ColorPalette.colorRes(colorId)));
            } else if (drawable instanceof ColorDrawable) {
                ((ColorDrawable)drawable).setColor(ContextCompat.getColor(context, ColorPalette.colorRes(colorId)));
            }
        }
        return rowView;
    }

    public static class SwatchViewHolder {

        public final ImageView swatchView;

        public SwatchViewHolder(View rowView) {

            swatchView = (ImageView) rowView.findViewById(R.id.list_color);
        }
    }
}
