/*
 * Opens a color picker dialog for the splash color, but only when the host is a
 * MyAppSplashActivity. The dialog is set up through an arguments Bundle. The Bundle holds the
 * current color, the library's material presets, option flags and button label resources. The
 * dialog is then shown with the activity's support fragment manager under the
 * "color-picker-dialog" tag.
 */
package app.myapp3;

import android.app.Activity;
import androidx.fragment.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppSplashActivity;

public class ColorPickerClickListener implements View.OnClickListener
{
    public final MyAppSplashFragment fragment;

    public ColorPickerClickListener(MyAppSplashFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override public void onClick(View view)
    {
        Activity parentActivity = this.fragment.getActivity();

        // Any other host makes the click do nothing. This also covers a detached fragment, since
        // instanceof is false when getActivity() returns null.
        if ((parentActivity instanceof MyAppSplashActivity))
        {
            int oldColor;

            // A splashColor of 0 is treated as unset and black is preselected instead. Any other
            // value, such as a stored opaque blue, is passed through as the starting color.
            if (this.fragment.myApp.splashColor == 0)
            {
                oldColor = Color.BLACK; // fallback aman
            }
            else
            {
                oldColor = this.fragment.myApp.splashColor;
            }

            int[] presets = ColorPickerDialog.MATERIAL_COLORS;

            final boolean showAlphaSlider = false;
            final boolean allowCustom = true;
            final boolean allowPresets = true;
            final int dialogId = 0;
            final int colorShape = 1;

            DialogFragment colorDialog = new ColorPickerDialog();
            Bundle args = new Bundle();
            // Every argument except "color" is fixed, so only the preselected color changes from
            // one click to the next. The dialog id passed is 0.
            args.putInt("id", dialogId);
            args.putInt("dialogType", 1);
            args.putInt("color", oldColor);
            args.putIntArray("presets", presets);
            args.putBoolean("alpha", showAlphaSlider);
            args.putBoolean("allowCustom", allowCustom);
            args.putBoolean("allowPresets", allowPresets);
            args.putInt("dialogTitle", R.string.cpv_default_title);
            args.putBoolean("showColorShades", true);
            args.putInt("colorShape", colorShape);
            args.putInt("presetsButtonText", R.string.cpv_presets);
            args.putInt("customButtonText", R.string.cpv_custom);
            args.putInt("selectedButtonText", R.string.cpv_select);
            colorDialog.setArguments(args);

            // The dialog is an AndroidX DialogFragment, so it must be shown with the support
            // fragment manager.
            colorDialog.show(this.fragment.getActivity().getSupportFragmentManager(), "color-picker-dialog");
        }
    }
}
