/*
 * Seek bar handler that stores the column count of the layout being edited in an EditLayoutSheet
 * and updates its "Grid n" label. It then refreshes whichever fragment MyAppLayoutActivity shows:
 * the edit fragment rebuilds its layout manager, and the preview fragment rebuilds its demo
 * layout. For preview layouts 8 and 9, it also sets up a grid sized by preview.appData.colNum.
 */
package app.ui;

import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

import app.model.ScreenViews;
import app.myapp.layout.ComponentGridSpanLookup;
import app.myapp.layout.MyAppLayoutEditFragment;
import app.myapp.layout.MyAppPreviewFragment;
import app.session.LayoutDemoFactory;

import java.util.Locale;

public class LayoutSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    public final EditLayoutSheet owner;

    public LayoutSeekBarListener(@NonNull EditLayoutSheet owner){
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Zero columns is not kept: the bar is pushed back to 1, which calls this method again
        // with 1 and stores that; the rest of this first call still refreshes the screen.
        if(i == 0) {
            owner.viewHolder.colNumSeekBar.setProgress(1);
        } else {
            // e.g. moving the bar to 3 sets colNum to 3 and the label to "Grid 3".
            owner.layout.colNum = i;
            owner.viewHolder.colNumText.setText(String.format(Locale.getDefault(), "Grid %d", i));
        }

        // In any other host activity only the stored value and label change; no fragment is
        // refreshed.
        if(owner.getActivity() instanceof MyAppLayoutActivity) {
            Fragment current = ((MyAppLayoutActivity) owner.getActivity()).fragment;
            if(current instanceof MyAppLayoutEditFragment) {
                ((MyAppLayoutEditFragment) current).setupLayoutManager();
            } else if(current instanceof MyAppPreviewFragment) {
                MyAppPreviewFragment preview = (MyAppPreviewFragment) current;
                android.support.v4.media.DemoLayoutController model = LayoutDemoFactory.buildLayout(preview.context, preview.views.mainLayout, preview.appData,
                        preview.appData.layout, preview);
                // Only layouts 8 and 9 get a new GridLayoutManager; 5 and 7 only call
                // getScreenViews, and any other value does nothing more once the demo layout is
                // built.
                switch (preview.appData.layout) {
                    case 8:
                    case 9:
                        ScreenViews views = model.getScreenViews();
                        // Skipped when the demo layout returns no screen views or no recycler
                        // view.
                        if(views != null && views.recyclerView != null) {
                            GridLayoutManager manager = new GridLayoutManager(preview.getContext(), preview.appData.colNum);
                            manager.setSpanSizeLookup(new ComponentGridSpanLookup(preview));
                            views.recyclerView.setLayoutManager(manager);
                        }
                        break;
                    case 5:
                    case 7:
                        model.getScreenViews();
                        break;
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
