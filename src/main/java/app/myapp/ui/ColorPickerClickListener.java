/*
 * Handles a tap on one swatch in AppColorAdapter's color list and applies it to the app data the
 * adapter edits. A swatch whose color id has ordinal 0 is the custom entry. It raises the custom
 * and change flags, hands adapter.settings to the host activity, and opens a ColorPickerDialog
 * seeded with appData.colorCustom. The chosen color arrives through the host activity, not through
 * this class. Any other swatch copies a preset color into header and navigation and then rebuilds
 * the preview in whichever fragment the host activity shows. Each path handles MyAppLayoutActivity
 * and MyWebLayoutActivity hosts separately.
 */
package app.myapp.ui;

import android.app.Activity;
import androidx.fragment.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.web.myweb.MyWebLayoutActivity;

import app.builder.handlers.MyWebLayoutPreviewFragment;
import app.myapp.layout.MyAppLayoutEditFragment;
import app.myapp.layout.MyAppPreviewFragment;
import app.session.LayoutDemoFactory;
import app.task.IntArrays;
import app.util.DialogUtils;
import app.util2.MapMarkerFactory;

public class ColorPickerClickListener implements View.OnClickListener {

    public final AppColorAdapter adapter;
    public final int position;
    public final AppColorAdapter.ColorViewHolder holder;

    public ColorPickerClickListener(AppColorAdapter adapter, int position, AppColorAdapter.ColorViewHolder holder) {

        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Custom color entry: open the color picker dialog
        if (IntArrays.ordinal(DialogUtils.getColorIds()[position]) == 0) {

            // colorChangeFlag is raised before the dialog opens, so it is set even if the user
            // cancels the picker.
            adapter.appData.colorCustomFlag = 1;
            adapter.appData.colorChangeFlag = 1;
            if (adapter.context instanceof MyAppLayoutActivity) {

                ((MyAppLayoutActivity) adapter.context).editColorDialog = adapter.settings;
                // The dialog opens on the last custom color, not on the header color.
                int color = adapter.appData.colorCustom;
                Activity activity = (Activity) adapter.context;
                DialogFragment colorPicker = new ColorPickerDialog();
                Bundle args = new Bundle();
                // These are the argument keys ColorPickerDialog reads. The id comes back with the
                // selected color, so the host can tell which picker answered.
                args.putInt("id", 0);
                args.putInt("dialogType", 1);
                args.putInt("color", color);
                args.putIntArray("presets", ColorPickerDialog.MATERIAL_COLORS);
                // With alpha false the picker offers no transparency, so picked colors are opaque.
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
                // This is an AndroidX DialogFragment, so it goes through the activity's support
                // fragment manager.
                colorPicker.show(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), "color-picker-dialog");
            } else if (adapter.context instanceof MyWebLayoutActivity) {
                ((MyWebLayoutActivity) adapter.context).webLayoutView = adapter.settings;
                // Same setup as the app-layout host; only the activity field that receives
                // adapter.settings differs.
                int color = adapter.appData.colorCustom;
                Activity activity = (Activity) adapter.context;
                DialogFragment colorPicker = new ColorPickerDialog();
                Bundle args = new Bundle();
                args.putInt("id", 0);
                args.putInt("dialogType", 1);
                args.putInt("color", color);
                args.putIntArray("presets", ColorPickerDialog.MATERIAL_COLORS);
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
            // Runs for any host, even one that is neither activity type, after the picker has been
            // shown.
            adapter.updateSelection(position, holder);
            adapter.notifyDataSetChanged();
        }

        else {

            // Choosing a preset clears the custom flag, so the custom color is no longer applied
            // but stays in colorCustom.
            adapter.appData.colorCustomFlag = 0;
            // Position p uses getColorIds()[p - 1]. Position 0 must therefore always take the
            // custom branch, or this reads index -1.
            adapter.appData.header = IntArrays.ordinal(DialogUtils.getColorIds()[position - 1]);
            // Navigation always takes the same preset as the header.
            adapter.appData.navigation = IntArrays.ordinal(DialogUtils.getColorIds()[position - 1]);

            adapter.appData.colorChangeFlag = 1;

            if (adapter.context instanceof MyAppLayoutActivity) {
                // Only the fragment currently held by the activity is refreshed; other fragment
                // types are left unchanged.
                Fragment fragment = ((MyAppLayoutActivity) adapter.context).fragment;
                if (fragment instanceof MyAppLayoutEditFragment) {

                    MyAppLayoutEditFragment layoutEdit = (MyAppLayoutEditFragment) fragment;
                    // The pager is hidden while its adapter is reassigned, which rebuilds its
                    // pages with the new colors. The current page is then restored and the pager
                    // shown again.
                    layoutEdit.views.pager.setVisibility(View.INVISIBLE);
                    layoutEdit.views.pager.setAdapter(layoutEdit.pagerAdapter);
                    // The app's layout index selects a layout code, and indexOfLayout turns that
                    // code into the pager position.
                    layoutEdit.views.pager.setCurrentItem(MapMarkerFactory.indexOfLayout(MapMarkerFactory.getLayoutCodes()[layoutEdit.app.layout]));
                    layoutEdit.views.pager.setVisibility(View.VISIBLE);

                    // Selection is refreshed only inside a matched fragment branch. If no branch
                    // matches, the swatch highlight stays as it was.
                    adapter.updateSelection(position, holder);
                    adapter.notifyDataSetChanged();
                } else if (fragment instanceof MyAppPreviewFragment) {
                    MyAppPreviewFragment layout = (MyAppPreviewFragment) fragment;
                    // Rebuilds the preview into mainLayout using the app's own layout value, and
                    // keeps the result in layoutRenderer.
                    layout.layoutRenderer = LayoutDemoFactory.buildLayout(layout.context,
                            layout.views.mainLayout,
                            layout.appData,
                            layout.appData.layout,
                            layout);

                    adapter.updateSelection(position, holder);
                    adapter.notifyDataSetChanged();
                }
            } else if (adapter.context instanceof MyWebLayoutActivity) {
                Fragment fragment = ((MyWebLayoutActivity) adapter.context).fragment;
                if (fragment instanceof MyWebLayoutPreviewFragment) {
                    MyWebLayoutPreviewFragment layout = (MyWebLayoutPreviewFragment) fragment;
                    // Passes the constant 2 where the app preview passes appData.layout.
                    layout.expandablePanel = LayoutDemoFactory.buildLayout(layout.c,
                            layout.views.mainLayout,
                            layout.layout,
                            2,
                            layout);

                    adapter.updateSelection(position, holder);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
