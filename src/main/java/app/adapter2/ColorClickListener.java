/*
 * Click handler for one swatch in the subsegment color list of MySegmentColorAdapter. The swatch
 * whose segment type has ordinal 6 opens a ColorPickerDialog seeded with the activity's
 * selectedSubsegment color. Any other swatch writes its resolved resource color into
 * selectedSubsegment and asks the adapter's form fragment to refresh. Both paths then update this
 * row's selected marker and rebind the list.
 */
package app.adapter2;

import android.app.Activity;
import androidx.fragment.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import app.mycomponent.SegmentFormFragment;
import app.mycomponent.ComponentSegmentFormFragment;
import app.task.IntArrays;
import app.util.ViewUtils;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mymenu.MySegmentFormActivity;

public class ColorClickListener implements View.OnClickListener {

    public final MySegmentColorAdapter adapter;
    /**
     * Adapter position captured at bind time; it indexes ViewUtils.getSegmentTypes() and is handed
     * back to updateSelectedVisibility.
     */
    public final int position;
    public final MySegmentColorAdapter.ColorViewHolder holder;

    public ColorClickListener(MySegmentColorAdapter adapter, int position, MySegmentColorAdapter.ColorViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Ordinal 6 takes the picker path; every other ordinal maps straight to a color resource.
        if (IntArrays.ordinal(ViewUtils.getSegmentTypes()[position]) == 6) {
            // Opens the color picker dialog with the current subsegment color
            if (adapter.context instanceof MySegmentFormActivity) {
                int[] COLORS = ColorPickerDialog.MATERIAL_COLORS;
                // The seed color is the activity's current selectedSubsegment, so the picker opens
                // on the color already chosen.
                int color = ((MySegmentFormActivity) adapter.context).selectedSubsegment;
                Activity activity = (Activity) adapter.context;
                DialogFragment colorPickerDialog = new ColorPickerDialog();
                Bundle bundle = new Bundle();
                // Dialog id 1 tells this picker's result apart from the segment picker in
                // ColorSegmentClickListener, which uses id 0.
                bundle.putInt("id", 1);
                bundle.putInt("dialogType", 1);
                bundle.putInt("color", color);
                bundle.putIntArray("presets", COLORS);
                bundle.putBoolean("alpha", false);
                bundle.putBoolean("allowCustom", true);
                bundle.putBoolean("allowPresets", true);
                bundle.putInt("dialogTitle", R.string.cpv_default_title);
                bundle.putBoolean("showColorShades", true);
                bundle.putInt("colorShape", 1);
                bundle.putInt("presetsButtonText", R.string.cpv_presets);
                bundle.putInt("customButtonText", R.string.cpv_custom);
                bundle.putInt("selectedButtonText", R.string.cpv_select);
                colorPickerDialog.setArguments(bundle);
                // The dialog is an AndroidX DialogFragment, so the support fragment manager
                // shows it.
                colorPickerDialog.show(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), "color-picker-dialog");
            }
        } else {
            // Only a MySegmentFormActivity context stores the choice, and it stores the resolved
            // ARGB int rather than the resource id.
            if (adapter.context instanceof MySegmentFormActivity) {
                ((MySegmentFormActivity) adapter.context).selectedSubsegment = androidx.core.content.ContextCompat.getColor(adapter.context, ViewUtils.getSegmentColorResource(ViewUtils.getSegmentTypes()[position]));
            }
            // The refresh runs whatever the context type is; a fragment of neither form type is
            // left alone.
            if (adapter.fragment instanceof ComponentSegmentFormFragment) {
                ((ComponentSegmentFormFragment) adapter.fragment).refreshColors();
            } else if (adapter.fragment instanceof SegmentFormFragment) {
                ((SegmentFormFragment) adapter.fragment).refreshColors();
            }
        }
        // Runs on both paths; on the picker path selectedSubsegment has not changed by this point,
        // because the dialog has only been shown.
        adapter.updateSelectedVisibility(position, holder);
        // Rebinds every visible row, not just the tapped one.
        adapter.notifyDataSetChanged();
    }

}
