/*
 * Handles the font-color button. Premium apps get a color picker dialog built from an explicit
 * argument bundle. Non-premium apps get an error toast and are sent to the membership pricing
 * screen.
 */
package app.myapp.layout;

import android.app.Activity;
import androidx.fragment.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

public class ColorPickerClickListener implements View.OnClickListener {
    private final MyAppColorFragment fragment;

    public ColorPickerClickListener(MyAppColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.appData.premiumFlag) {
            // For a premium app hosted by any other activity, the click does nothing.
            if (fragment.getActivity() instanceof MyAppLayoutActivity) {
                int[] presets = ColorPickerDialog.MATERIAL_COLORS;
                // The dialog opens on the app's current font color.
                int selected = fragment.appData.colorFont;
                // The color picker library reports the picked color together with this id, so a
                // receiver can tell this picker from others.
                int dialogId = 1;

                // Build the color picker dialog arguments and show it.
                Activity activity = fragment.getActivity();
                DialogFragment dialog = new ColorPickerDialog();
                Bundle args = new Bundle();
                args.putInt("id", dialogId);
                args.putInt("dialogType", 1);
                args.putInt("color", selected);
                args.putIntArray("presets", presets);
                // Transparency is turned off, and both the custom and the preset pages are
                // offered, with shades shown under the preset swatches.
                args.putBoolean("alpha", false);
                args.putBoolean("allowCustom", true);
                args.putBoolean("allowPresets", true);
                args.putInt("dialogTitle", R.string.cpv_default_title);
                args.putBoolean("showColorShades", true);
                args.putInt("colorShape", 1);
                args.putInt("presetsButtonText", R.string.cpv_presets);
                args.putInt("customButtonText", R.string.cpv_custom);
                args.putInt("selectedButtonText", R.string.cpv_select);
                // The arguments must be set before show, since the dialog reads them when it is
                // created.
                dialog.setArguments(args);
                // Uses the support fragment manager, matching the AndroidX DialogFragment
                // type.
                dialog.show(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), "color-picker-dialog");

            }
        } else {
            // The color is left unchanged. The user sees the premium error and is then taken to
            // the pricing activity.
            Toast.makeText(fragment.getActivity(), R.string.need_premium_error, Toast.LENGTH_SHORT)
                    .show();
            Intent pricingIntent = new Intent(fragment.getContext(),
                    MembershipPricingNewActivity.class);
            fragment.startActivity(pricingIntent);
        }
    }
}
