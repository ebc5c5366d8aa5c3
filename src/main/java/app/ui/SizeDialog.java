/*
 * Bottom sheet with a seek bar for choosing a size. The caller sets layoutId, maxSize, progress
 * and sizeAdapter before showing it. The sheet shows the starting value as text and passes bar
 * changes to a seek-bar listener that holds this sheet. When the host is the layout activity, that
 * activity's settings are copied into the sheet.
 */
package app.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

import java.util.Locale;

import app.adapter2.ComponentListAdapter;
import app.model.AppConfigModel;

public class SizeDialog extends BottomSheetDialogFragment {

    public SizeViews views;
    public ComponentListAdapter sizeAdapter;
    public int layoutId;
    public int defaultSize;
    public int maxSize;
    public int progress;
    public AppConfigModel settings;

    /**
     * When the system recreates the sheet, layoutId and the other fields are not set again, so the
     * sheet closes before its view is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sizeAdapter == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no attachToRoot argument, a non-null container gets the inflated layout added to
        // it, and the container itself is returned as the view.
        View view = inflater.inflate(layoutId, container);
        view.setTag(views = new SizeViews(view));

        // With any other host activity, settings stays null.
        if (getActivity() instanceof MyAppLayoutActivity) {
            settings = ((MyAppLayoutActivity) getActivity()).settings;
        }

        // setMin needs API 26. Below that, the bar starts at 0, so 0 can be chosen on older
        // devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            views.sizeBar.setMin(1);
        }

        views.sizeBar.setMax(maxSize);
        // Progress is set after max because progress is clamped to the current max. For example,
        // with max 200 and progress 150, setting progress first would clamp it to the default max
        // of 100.
        views.sizeBar.setProgress(progress);
        // Shows only the starting progress.
        views.sizeText.setText(String.format(Locale.getDefault(),
                getString(R.string.dialog_size_menu_size), progress));
        views.sizeBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this));

        return view;
    }

    public static class SizeViews {
        public final SeekBar sizeBar;
        public final TextView sizeText;

        public SizeViews(View view) {
            sizeBar = view.findViewById(R.id.size);
            sizeText = view.findViewById(R.id.size_text);
        }
    }
}
