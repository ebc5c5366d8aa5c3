/*
 * Click handler for one swatch in SegmentColorAdapter's segment palette. A swatch whose type has
 * ordinal 6 opens a ColorPickerDialog, tagged with id 0, that starts from the activity's
 * selectedSegment. Any other swatch stores its resolved resource color in selectedSegment and
 * makes the form fragment refresh its colors. Afterwards updateSelection recomputes this row's
 * marker and the whole list is rebound, so each row's marker is redrawn against the new
 * selectedSegment.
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

public class ColorSegmentClickListener implements View.OnClickListener {

    public final SegmentColorAdapter adapter;
    /**
     * Position from bind time; it picks the segment type and is passed to updateSelection.
     */
    public final int position;
    public final SegmentColorAdapter.ColorViewHolder holder;

    public ColorSegmentClickListener(SegmentColorAdapter adapter, int position, SegmentColorAdapter.ColorViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The picker is used only for ordinal 6; other types take their color from a resource.
        if (IntArrays.ordinal(ViewUtils.getSegmentTypes()[position]) == 6) {
            // Opens the color picker dialog with the current segment color
            if (adapter.context instanceof MySegmentFormActivity) {
                int[] COLORS = ColorPickerDialog.MATERIAL_COLORS;
                // Starts the picker on the segment color currently held by the activity.
                int color = ((MySegmentFormActivity) adapter.context).selectedSegment;
                Activity activity = (Activity) adapter.context;
                DialogFragment colorPickerDialog = new ColorPickerDialog();
                Bundle bundle = new Bundle();
                // Id 0 separates this picker's result from the subsegment picker, which passes id
                // 1.
                bundle.putInt("id", 0);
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
                // ColorPickerDialog is held as an AndroidX DialogFragment, so it goes through
                // the support fragment manager.
                colorPickerDialog.show(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), "color-picker-dialog");
            }
        } else {
            // selectedSegment receives the resolved color int, the same value updateSelection
            // compares against.
            if (adapter.context instanceof MySegmentFormActivity) {
                ((MySegmentFormActivity) adapter.context).selectedSegment = androidx.core.content.ContextCompat.getColor(adapter.context, ViewUtils.getSegmentColorResource(ViewUtils.getSegmentTypes()[position]));
            }
            // Either form fragment type is refreshed; any other fragment, or null, is skipped.
            if (adapter.fragment instanceof ComponentSegmentFormFragment) {
                ((ComponentSegmentFormFragment) adapter.fragment).refreshColors();
            } else if (adapter.fragment instanceof SegmentFormFragment) {
                ((SegmentFormFragment) adapter.fragment).refreshColors();
            }
        }
        // On the picker path selectedSegment is still the old color here, since the dialog has
        // only been opened.
        adapter.updateSelection(position, holder);
        // Each rebind calls updateSelection for every visible swatch, clearing the marker on the
        // previous choice.
        adapter.notifyDataSetChanged();
    }

}
