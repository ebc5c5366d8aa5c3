/*
 * Colors item views from an app's configuration. When colorCustomFlag is 1, the configured
 * background and font colors are used. Otherwise the background comes from ColorPalette, indexed
 * by the header value, and text and icons are white. Background methods draw a rectangular
 * GradientDrawable with the given corner radius, and text colors are applied only when the view is
 * a TextView. The icon methods load a vector drawable and tint it.
 */
package app.util2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;

import app.model.AppConfigModel;
import app.util.ColorPalette;

public class ViewStyler {
    public static void applyItemStyle(Context context, View view, AppConfigModel appConfig, int cornerRadius) {
        // Only a flag of exactly 1 counts as custom. Any other value, such as 0 or 2, uses the
        // palette color.
        if (appConfig.colorCustomFlag == 1) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(appConfig.colorCustom);
            // The corner radius is in pixels, not dp.
            drawable.setCornerRadius(cornerRadius);
            view.setBackground(drawable);
        } else {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            // The header value indexes the ColorPalette.all() array, so it must be within its
            // bounds, or an ArrayIndexOutOfBoundsException is thrown.
            drawable.setColor(androidx.core.content.ContextCompat.getColor(context, ColorPalette.colorRes(ColorPalette.all()[appConfig.header])));
            drawable.setCornerRadius(cornerRadius);
            view.setBackground(drawable);
        }

        if (view instanceof TextView) {
            applyItemTextColor(context, (TextView) view, appConfig);
        }
    }

    /**
     * Styles a view that has no app configuration: a rounded background in the primary color, plus
     * white text when the view is a TextView.
     */
    public static void applyDefaultStyle(Context context, View view, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
        drawable.setCornerRadius(cornerRadius);
        view.setBackground(drawable);

        if (view instanceof TextView) {
            applyWhiteText(context, (TextView) view);
        }
    }

    /**
     * Any exception from loading or tinting is caught and ignored, so on failure the ImageView
     * keeps whatever drawable it had.
     */
    public static void setWhiteIcon(Context context, ImageView imageView, int iconRes) {
        try {
            androidx.vectordrawable.graphics.drawable.VectorDrawableCompat icon = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.create(context.getResources(), iconRes,
                    null);
            androidx.core.graphics.drawable.DrawableCompat.setTint(icon, androidx.core.content.ContextCompat.getColor(context, R.color.colorWhite));
            imageView.setImageDrawable(icon);

        } catch (Exception ex) {
        }
    }

    public static void setItemIcon(Context context, ImageView imageView, AppConfigModel appConfig, int iconRes) {
        try {
            androidx.vectordrawable.graphics.drawable.VectorDrawableCompat icon = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.create(context.getResources(), iconRes,
                    null);

            // Custom configurations tint the icon with the font color, so it matches the item's
            // text. Otherwise the icon is white.
            if (appConfig.colorCustomFlag == 1) {
                androidx.core.graphics.drawable.DrawableCompat.setTint(icon, appConfig.colorFont);
            } else {

                androidx.core.graphics.drawable.DrawableCompat.setTint(icon, androidx.core.content.ContextCompat.getColor(context, R.color.colorWhite));
            }
            imageView.setImageDrawable(icon);
        } catch (Exception ex) {
        }
    }

    /**
     * Unlike applyItemStyle, this sets a flat background color with no rounded corners. The
     * non-custom text uses Color.WHITE directly rather than the colorWhite resource.
     */
    public static void applyTextItemColors(Context context, TextView view, AppConfigModel appConfig) {
        if (appConfig.colorCustomFlag == 1) {
            view.setBackgroundColor(appConfig.colorCustom);
            view.setTextColor(appConfig.colorFont);
        } else {
            view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorPalette.colorRes(ColorPalette.all()[appConfig.header])));
            view.setTextColor(Color.WHITE);
        }
    }

    public static void applyItemTextColor(Context context, TextView view, AppConfigModel appConfig) {
        if (appConfig.colorCustomFlag == 1) {
            view.setTextColor(appConfig.colorFont);
        } else {
            view.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorWhite));
        }
    }

    public static void applyWhiteText(Context context, TextView view) {
        view.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorWhite));
    }
}
