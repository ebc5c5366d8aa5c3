/*
 * Removes a component from the layout when the delete icon on a menu row is tapped. The row's
 * current adapter position goes to the host's preview fragment: the app preview asks for
 * confirmation first, while the web preview removes the component directly. The menu dialog is
 * dismissed in every case, even when neither the host nor the fragment matches.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.web.myweb.MyWebLayoutActivity;

import app.myapp.layout.MyAppPreviewFragment;
import app.builder.handlers.MyWebLayoutPreviewFragment;

public class MenuDeleteClickListener implements View.OnClickListener {

    public final MyAppMenuAdapter holder;
    /**
     * Kept so the position is read at click time through getAdapterPosition, which follows the row
     * after list changes instead of using the position it was bound at.
     */
    public final MyAppMenuAdapter.MenuViewHolder viewHolder;

    public MenuDeleteClickListener(final MyAppMenuAdapter holder, final MyAppMenuAdapter.MenuViewHolder viewHolder) {
        super();
        this.holder = holder;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {

        Context context = holder.context;
        if (context instanceof MyAppLayoutActivity) {
            Fragment currentFragment = ((MyAppLayoutActivity) context).fragment;
            if (currentFragment instanceof MyAppPreviewFragment) {
                ((MyAppPreviewFragment) currentFragment).confirmRemoveComponent(viewHolder.getAdapterPosition());
            }
        } else if (context instanceof MyWebLayoutActivity) {
            Fragment currentFragment = ((MyWebLayoutActivity) context).fragment;
            if (currentFragment instanceof MyWebLayoutPreviewFragment) {
                ((MyWebLayoutPreviewFragment) currentFragment).removeComponent(viewHolder.getAdapterPosition());
            }
        }

        holder.menuListener.dismiss();
    }
}
