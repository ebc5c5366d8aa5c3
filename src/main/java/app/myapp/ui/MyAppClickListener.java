/*
 * Handles a tap on an entry in the app switcher. An entry with an item and a view id selects that
 * app by its adapter position and asks the main activity's current fragment to apply the
 * selection. An entry without them opens the app creation screen for a result, with request code
 * 100, from that fragment. The switcher dialog is dismissed either way.
 */
package app.myapp.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppCreateActivity;

import app.inbox.MainFragment;
import app.checkout.WebFragment;
import app.model.AppInfo;

public class MyAppClickListener implements View.OnClickListener {

    public final AppSwitchAdapter adapter;
    public final AppInfo item;
    public final AppSwitchAdapter.AppSwitchViewHolder viewHolder;

    public MyAppClickListener(final AppSwitchAdapter adapter, final AppInfo item, final AppSwitchAdapter.AppSwitchViewHolder viewHolder) {
        super();
        this.adapter = adapter;
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {

        // A null item or null viewUid marks the entry that leads to app creation instead of
        // selecting an existing app.
        if (item != null && item.viewUid != null) {
            // The selection is recorded before the current fragment is asked to apply it; false is
            // passed to both fragment methods.
            adapter.selectionListener.setSelectedApp(viewHolder.getAdapterPosition());
            Context context = adapter.context;
            if (context instanceof MainAct) {
                Fragment currentFragment = ((MainAct) context).currentFragment;
                if (currentFragment instanceof MainFragment) {
                    ((MainFragment) currentFragment).restoreSelectedApp(false);
                } else if (currentFragment instanceof WebFragment) {
                    ((WebFragment) currentFragment).applySelectedApp(false);
                }
            }
        } else {
            Context context = adapter.context;
            if (context instanceof MainAct) {
                Fragment currentFragment = ((MainAct) context).currentFragment;
                if (currentFragment instanceof MainFragment) {
                    currentFragment.startActivityForResult(new Intent(adapter.context, MyAppCreateActivity.class), 100);
                } else if (currentFragment instanceof WebFragment) {
                    currentFragment.startActivityForResult(new Intent(adapter.context, MyAppCreateActivity.class), 100);
                }
            }
        }
        adapter.modeListener.dismiss();
    }
}
