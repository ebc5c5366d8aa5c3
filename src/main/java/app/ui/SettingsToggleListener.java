/*
 * Switch handler in the layout-edit sheet that stores the border choice (1 on, 0 off) in the
 * sheet's layout, then refreshes the screen the hosting MyAppLayoutActivity currently shows. The
 * edit screen is asked to refresh its item decoration; the preview has its layout renderer rebuilt
 * and then its adapter or divider updated according to the layout number.
 */
package app.ui;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.model.ScreenViews;
import app.myapp.layout.MyAppLayoutEditFragment;
import app.myapp.layout.MyAppPreviewFragment;
import app.session.LayoutDemoFactory;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

public class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final EditLayoutSheet fragment;

    public SettingsToggleListener(EditLayoutSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.fragment.layout.borderType = 1;
        } else {
            this.fragment.layout.borderType = 0;
        }

        EditLayoutSheet fragment = this.fragment;
        // When the sheet is detached or hosted by another activity, instanceof is false and only
        // the stored value changes.
        if (fragment.getActivity() instanceof MyAppLayoutActivity) {
            Fragment item = ((MyAppLayoutActivity)fragment.getActivity()).fragment;
            if (item instanceof MyAppLayoutEditFragment) {
                ((MyAppLayoutEditFragment) item).refreshItemDecor();
            } else if (item instanceof MyAppPreviewFragment) {
                MyAppPreviewFragment mFragment = (MyAppPreviewFragment) item;
                // The renderer is rebuilt first, so the screen views read below belong to the new
                // layout.
                mFragment.layoutRenderer = LayoutDemoFactory.buildLayout(mFragment.context, mFragment.views.mainLayout, mFragment.appData, mFragment.appData.layout, mFragment);

                int layout = mFragment.appData.layout;
                // Layouts 8 and 9, like 5 and 7 below, hand the current settings to the card
                // adapter and redraw it.
                if (layout == 8 || layout == 9) {
                    ScreenViews screen = mFragment.layoutRenderer.getScreenViews();
                    if (screen != null && screen.cardAdapter != null) {
                        screen.cardAdapter.appSettings = mFragment.appData;
                        screen.cardAdapter.notifyDataSetChanged();
                    }
                } else if (layout == 5 || layout == 7) {
                    ScreenViews screen = mFragment.layoutRenderer.getScreenViews();
                    if (screen != null && screen.cardAdapter != null) {
                        screen.cardAdapter.appSettings = mFragment.appData;
                        screen.cardAdapter.notifyDataSetChanged();
                    }
                } else if (layout == 4 || layout == 6) {
                    ScreenViews screen = mFragment.layoutRenderer.getScreenViews();
                    if (screen != null && screen.imageAdapter != null) {
                        if (mFragment.appData.borderType == 1) {
                            DividerItemDecoration divider = new DividerItemDecoration(mFragment.context, DividerItemDecoration.VERTICAL);
                            screen.recyclerView.addItemDecoration(divider);
                            divider.setDrawable(androidx.core.content.ContextCompat.getDrawable(mFragment.context, R.drawable.divider));
                            screen.imageAdapter.notifyDataSetChanged();
                        } else {
                            // Only the decoration at index 0 is removed; with no decorations
                            // present nothing is removed and no redraw is requested.
                            if (screen.recyclerView.getItemDecorationCount() > 0) {
                                screen.recyclerView.removeItemDecorationAt(0);
                                screen.imageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }

    }
}
