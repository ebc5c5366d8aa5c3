/*
 * Handles taps on the color palette grid of the app layout editor. A tapped entry whose palette
 * ordinal is 5 opens a color picker dialog for premium users, or sends other users to the
 * membership pricing screen. Any other entry writes its ordinal into both the header and
 * navigation colors and redraws the demo. Every change goes into the fragment's shared appData,
 * and colorChangeFlag is raised on each path except the non-premium one.
 */
package app.myapp.layout;

import android.app.Activity;
import androidx.fragment.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.task.IntArrays;
import app.util.ColorPalette;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

public class ColorPickerItemListener implements AdapterView.OnItemClickListener {

    public final MyAppColorFragment fragment;

    public ColorPickerItemListener(MyAppColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes ColorPalette.all() directly, so the grid's item order must match
        // that array.
        if (IntArrays.ordinal(ColorPalette.all()[position]) == 5) {
            if (fragment.appData.premiumFlag) {
                // Both flags are set before the dialog opens and whether or not it opens,
                // including when the host activity is not MyAppLayoutActivity.
                fragment.appData.colorCustomFlag = 1;

                fragment.appData.colorChangeFlag = 1;

                // The activity is cast to FragmentActivity below to reach its support fragment
                // manager, and this check opens the dialog only inside MyAppLayoutActivity.
                if (fragment.getActivity() instanceof MyAppLayoutActivity) {
                    int[] presets = ColorPickerDialog.MATERIAL_COLORS;
                    int color = fragment.appData.colorCustom;
                    Activity activity = fragment.getActivity();

                    // open the color picker preset to the current custom color
                    DialogFragment dialog = new ColorPickerDialog();
                    Bundle args = new Bundle();
                    args.putInt("id", 0);
                    args.putInt("dialogType", 1);
                    // The picker starts on the stored custom color rather than on a palette color.
                    args.putInt("color", color);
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
                    dialog.setArguments(args);
                    dialog.show(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), "color-picker-dialog");
                }
            }
            else {
                Toast.makeText(fragment.getActivity(), R.string.need_premium_error, Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(fragment.getContext(), MembershipPricingNewActivity.class);
                fragment.startActivity(intent);
            }
        }
        else {
            // Clears the custom flag that the ordinal-5 path sets, so appData records a palette
            // choice.
            fragment.appData.colorCustomFlag = 0;

            // Pick Nav bar and header
            fragment.appData.header = IntArrays.ordinal(ColorPalette.all()[position]);

            fragment.appData.navigation = IntArrays.ordinal(ColorPalette.all()[position]);

            fragment.appData.colorChangeFlag = 1;

            fragment.refreshDemo();
        }
    }
}
