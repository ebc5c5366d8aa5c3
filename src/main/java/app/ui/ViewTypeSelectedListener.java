/*
 * Spinner listener in the layout edit sheet. It stores the chosen position as the layout's
 * fontType, then refreshes the screen the hosting MyAppLayoutActivity currently shows. In any
 * other host only fontType is stored.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

import app.model.ScreenViews;
import app.myapp.layout.MyAppLayoutEditFragment;
import app.myapp.layout.MyAppPreviewFragment;
import app.session.LayoutDemoFactory;

public class ViewTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    public final EditLayoutSheet owner;

    public ViewTypeSelectedListener(EditLayoutSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Skips the update when the selection is unchanged, such as when the spinner reports its
        // current item on setup, which avoids a needless refresh.
        if (owner.layout.fontType != position) {
            owner.layout.fontType = position;

            if (owner.getActivity() instanceof MyAppLayoutActivity) {
                Fragment fragment = ((MyAppLayoutActivity) owner.getActivity()).fragment;
                // The edit fragment only refreshes its decorations. The preview fragment rebuilds
                // a layout controller, then pushes appData into the component matching its layout
                // number.
                if (fragment instanceof MyAppLayoutEditFragment) {
                    ((MyAppLayoutEditFragment) fragment).refreshDecorations();
                } else if (fragment instanceof MyAppPreviewFragment) {
                    final MyAppPreviewFragment previewFragment = (MyAppPreviewFragment) fragment;
                    // Builds the controller for the preview's current layout number in its main
                    // layout.
                    final android.support.v4.media.DemoLayoutController layout = LayoutDemoFactory.buildLayout(previewFragment.context,
                            previewFragment.views.mainLayout, previewFragment.appData, previewFragment.appData.layout, previewFragment);
                    // Refresh whichever preview component belongs to the current layout type
                    if (previewFragment.appData.layout == 8 || previewFragment.appData.layout == 9) {
                        final ScreenViews holder = layout.getScreenViews();
                        if (holder != null) {
                            if (holder.cardAdapter != null) {
                                // The adapter gets the same appData object and is then notified,
                                // so its rows redraw with the new value.
                                holder.cardAdapter.appSettings = previewFragment.appData;
                                holder.cardAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (previewFragment.appData.layout == 5 || previewFragment.appData.layout == 7) {
                        final ScreenViews holder = layout.getScreenViews();
                        if (holder != null) {
                            if (holder.itemAdapter != null) {
                                // Layouts 5 and 7 refresh their item adapter the same way. Layout
                                // numbers outside the three groups get no refresh beyond the
                                // rebuild.
                                holder.itemAdapter.page = previewFragment.appData;
                                holder.itemAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (previewFragment.appData.layout == 0 || previewFragment.appData.layout == 1) {
                        final ScreenViews holder = layout.getScreenViews();
                        if (holder != null) {
                            if (holder.tabLayout != null) {
                                // refreshing stays true while the tabs are removed and bound
                                // again, then goes back to false.
                                previewFragment.appData.refreshing = true;
                                holder.tabLayout.removeAllTabs();
                                holder.tabLayout.bind(previewFragment.appData);
                                previewFragment.appData.refreshing = false;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
