/*
 * Opens a color picker dialog preset to the owner's product font color when the bound view is
 * clicked. Before showing the picker it stores the owner fragment on the host activity, so the
 * activity keeps a reference to this dialog while the picker is open. The two branches build
 * identical picker arguments and differ only in which activity type they cast to and which field
 * they write. If the host activity is neither type, the click does nothing.
 */
package app.ui;

import android.app.Activity;
import androidx.fragment.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.web.myweb.MyWebLayoutActivity;

public class ColorPickerClickListener implements View.OnClickListener {
    /**
     * Supplies the host activity and the product whose colorFont is used as the picker's starting
     * color.
     */
    public final EditColorDialogFragment owner;

    public ColorPickerClickListener(EditColorDialogFragment owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // Branch on the concrete host activity type; the activity field written is the only
        // difference between branches.
        if (owner.getActivity() instanceof MyAppLayoutActivity) {
            MyAppLayoutActivity myAppLayoutActivity = (MyAppLayoutActivity) owner.getActivity();
            myAppLayoutActivity.editColorDialog = owner;
            final int[] materialColors = ColorPickerDialog.MATERIAL_COLORS;
            int[] mColorChoices = materialColors;
            // The picker opens with the product's current font color selected.
            int color = owner.product.colorFont;
            Activity activity = owner.getActivity();
            DialogFragment colorPicker = new ColorPickerDialog();
            Bundle args = new Bundle();
            // The Bundle is filled by hand under the argument keys the picker dialog reads. Alpha
            // is off, so no transparency control is shown, and both the preset and custom tabs are
            // allowed.
            args.putInt("id", 1);
            args.putInt("dialogType", 1);
            args.putInt("color", color);
            args.putIntArray("presets", mColorChoices);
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
            // The host activity is cast to FragmentActivity to reach the support fragment manager,
            // so both accepted activity types must extend it.
            colorPicker.show(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), "color-picker-dialog");
        }else if (owner.getActivity() instanceof MyWebLayoutActivity){
            MyWebLayoutActivity myWebLayoutActivity = (MyWebLayoutActivity) owner.getActivity();
            myWebLayoutActivity.webLayoutView = owner;
            final int[] materialColors = ColorPickerDialog.MATERIAL_COLORS;
            int[] mColorChoices = materialColors;
            int color = owner.product.colorFont;
            Activity activity = owner.getActivity();
            DialogFragment colorPicker = new ColorPickerDialog();
            Bundle args = new Bundle();
            args.putInt("id", 1);
            args.putInt("dialogType", 1);
            args.putInt("color", color);
            args.putIntArray("presets", mColorChoices);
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
            colorPicker.show(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), "color-picker-dialog");
        }
    }
}
