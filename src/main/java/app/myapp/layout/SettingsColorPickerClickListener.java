/*
 * Handles taps on the font-colour option. Premium layouts open a colour picker set to the current
 * font colour; other layouts get a premium-required toast and the activation prompt that
 * MembershipClickListener later hides.
 */
package app.myapp.layout;

import android.app.Activity;
import androidx.fragment.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

public class SettingsColorPickerClickListener implements View.OnClickListener {
    public final SettingsColorFragment fragment;

    public SettingsColorPickerClickListener(SettingsColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The picker opens only when the host is MyAppLayoutActivity; a premium tap from any other
        // host does nothing.
        if (fragment.layout.premiumFlag) {
            if (fragment.getActivity() instanceof MyAppLayoutActivity) {
                int[] presets = ColorPickerDialog.MATERIAL_COLORS;
                int currentColor = fragment.layout.colorFont;
                Activity activity = fragment.getActivity();

                // font color picker with presets, opened on the current font color
                DialogFragment colorPicker = new ColorPickerDialog();
                // The picker is set up entirely through this arguments bundle: no alpha, custom
                // and preset panels both allowed, presets taken from MATERIAL_COLORS with shades
                // shown, and the current font colour preselected.
                Bundle args = new Bundle();
                args.putInt("id", 1);
                args.putInt("dialogType", 1);
                args.putInt("color", currentColor);
                args.putIntArray("presets", presets);
                args.putBoolean("alpha", false);
                args.putBoolean("allowCustom", true);
                args.putBoolean("allowPresets", true);
                args.putInt("dialogTitle", R.string.cpv_default_title);
                args.putBoolean("showColorShades", true);
                args.putInt("colorShape", 1);
                args.putInt("presetsButtonText", R.string.cpv_presets);
                args.putInt("customButtonText", R.string.cpv_custom);
                args.putInt("selectedButtonText", R.string.cpv_select);
                colorPicker.setArguments(args);
                // ColorPickerDialog is an AndroidX DialogFragment, so it goes through the
                // support fragment manager.
                colorPicker.show(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), "color-picker-dialog");
            }
        } else {
            // Non-premium path: shows the toast and reveals the activation link, which opens the
            // pricing screen.
            Toast.makeText(fragment.getActivity(), R.string.need_premium_error, Toast.LENGTH_SHORT).show();

            fragment.views.fontColorActivate.setVisibility(View.VISIBLE);
        }
    }
}
