/*
 * Reads theme settings from the "customjj" SharedPreferences file and applies them to views.
 * getLayoutColor and getFontColor do the lookups. Each apply method calls one or both of them
 * afresh, so a changed setting reaches a view the next time that view is themed, not before.
 * darken is a pure helper that reads no settings.
 */
package app.theme;

import app.util.ViewUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public class LayoutColors {

    public static void applyThemeToView(Context context, View view) {
        int color = getLayoutColor(context);
        view.setBackgroundColor(color);

        // Button and CheckBox extend TextView, so the cast holds for every branch. Other views get
        // only the background.
        if (view instanceof TextView || view instanceof Button || view instanceof CheckBox) {
            ((TextView) view).setTextColor(getFontColor(context));
        }
    }

    // Apply rounded corner background + dynamic layout color
    public static void applyRoundedBackground(Context context, View view, int corner) {
        // A new drawable is built on each call, so views themed this way do not share one
        // background object.
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(getLayoutColor(context));
        // setCornerRadius takes pixels and rounds all four corners alike.
        shape.setCornerRadius(corner);
        view.setBackground(shape);

        if (view instanceof TextView || view instanceof Button || view instanceof CheckBox) {
            ((TextView) view).setTextColor(getFontColor(context));
        }
    }

    public static void applyIconTint(Context context, ImageView imageView, int colorRes) {
        try {
            // colorRes is loaded as a vector drawable. A failure while loading or tinting is
            // swallowed, which leaves the old image in place, and the background step below still
            // runs.
            VectorDrawableCompat drawable = VectorDrawableCompat.create(context.getResources(), colorRes, null);
            androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, getLayoutColor(context));
            imageView.setImageDrawable(drawable);
        } catch (Exception e) {}

        SharedPreferences prefs = context.getSharedPreferences("customjj", Context.MODE_PRIVATE);
        prefs.edit();
        boolean layout_premium_flag = prefs.getBoolean("layout_premium_flag", false);
        int setting_layout_color_icon = prefs.getInt("layout_color_icon", 0);
        // Both settings must be set, the flag true and the value exactly 1. The defaults false and
        // 0 leave it off.
        boolean isColorIcon = layout_premium_flag && setting_layout_color_icon == 1;
        if (isColorIcon) {
            imageView.setBackgroundColor(getFontColor(context));
        }
    }

    public static void applyTextTheme(Context context, TextView view) {
        // Here the text takes the layout color, not the font color. The font color is used only
        // for the optional background gated as in applyIconTint.
        view.setTextColor(getLayoutColor(context));
        SharedPreferences prefs = context.getSharedPreferences("customjj", Context.MODE_PRIVATE);
        prefs.edit();
        boolean layout_premium_flag = prefs.getBoolean("layout_premium_flag", false);
        int setting_layout_color_icon = prefs.getInt("layout_color_icon", 0);
        boolean isColorIcon = layout_premium_flag && setting_layout_color_icon == 1;
        if (isColorIcon) {
            view.setBackgroundColor(getFontColor(context));
        }
    }

    public static void applyFontColor(Context context, TextView view) {
        view.setTextColor(getFontColor(context));
    }

    public static int darken(int color) {
        // Scales each RGB channel to 80% and keeps alpha, so channels (255, 100, 50) become (204,
        // 80, 40).
        int factor = 80;
        int alpha = Color.alpha(color);
        float a = (float) factor / 100;
        int red = Math.round(Color.red(color) * a);
        int green = Math.round(Color.green(color) * a);
        int blue = Math.round(Color.blue(color) * a);
        return Color.argb(alpha, Math.min(red, 255), Math.min(green, 255), Math.min(blue, 255));
    }

    public static int getLayoutColor(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("customjj", Context.MODE_PRIVATE);
        prefs.edit();
        int layoutColorId = prefs.getInt("layout_color", 0);
        int custom = prefs.getInt("layout_color_custom_flag", 0);
        int layout_color_val = prefs.getInt("layout_color_custom", 0);
        // Only a flag of exactly 1 uses the saved custom color. Otherwise layout_color indexes the
        // array from getColorTypes, and an out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        if (custom == 1) {
            return layout_color_val;
        } else {
            return androidx.core.content.ContextCompat.getColor(context, ViewUtils.getColorResource(ViewUtils.getColorTypes()[layoutColorId]));
        }
    }

    public static int getFontColor(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("customjj", Context.MODE_PRIVATE);
        prefs.edit();
        // The default -1 is 0xFFFFFFFF, opaque white, used until a font color is saved.
        return prefs.getInt("layout_color_font", -1);
    }
}
