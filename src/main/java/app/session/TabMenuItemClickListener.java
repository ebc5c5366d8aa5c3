/*
 * Carries out a tab popup choice on the fragment shown by the owner's context, found through
 * MyAppLayoutActivity, MyAppChooseLayoutActivity or MyWebLayoutActivity. Move calls the fragment's
 * toggle method and Delete removes the component at the pager's current item, which the long press
 * made current. Any other context or fragment type makes the click do nothing.
 */
package app.session;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppChooseLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.web.myweb.MyWebLayoutActivity;

import app.builder.handlers.MyWebLayoutPreviewFragment;
import app.myapp.layout.ChooseLayoutFragment;
import app.myapp.layout.MyAppLayoutEditFragment;
import app.myapp.layout.MyAppPreviewFragment;

public class TabMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private final TabLongClickListener owner;

    public TabMenuItemClickListener(TabLongClickListener listener) {
        owner = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Move calls toggleOverlay on edit fragments, togglePanel on preview and web preview
        // fragments and toggleBar on ChooseLayoutFragment; no index is passed.
        if (item.getItemId() == R.id.move) {
            if (owner.context instanceof MyAppLayoutActivity) {
                MyAppLayoutActivity act = (MyAppLayoutActivity) owner.context;
                Fragment fragment = act.fragment;

                if (fragment instanceof MyAppLayoutEditFragment) {
                    ((MyAppLayoutEditFragment) fragment).toggleOverlay();
                } else if (fragment instanceof MyAppPreviewFragment) {
                    ((MyAppPreviewFragment) fragment).togglePanel();
                }

            } else if (owner.context instanceof MyAppChooseLayoutActivity) {
                MyAppChooseLayoutActivity act = (MyAppChooseLayoutActivity) owner.context;
                Fragment fragment = act.currentFragment;

                if (fragment instanceof ChooseLayoutFragment) {
                    ((ChooseLayoutFragment) fragment).toggleBar();
                }

            } else if (owner.context instanceof MyWebLayoutActivity) {
                MyWebLayoutActivity act = (MyWebLayoutActivity) owner.context;
                Fragment fragment = act.fragment;

                if (fragment instanceof MyWebLayoutPreviewFragment) {
                    ((MyWebLayoutPreviewFragment) fragment).togglePanel();
                }
            }

        } else if (item.getItemId() == R.id.delete) {
            // Edit fragments and the web preview call removeComponent, while MyAppPreviewFragment
            // and ChooseLayoutFragment call confirmRemoveComponent. All take the pager's current
            // item: long-pressing tab 2 and choosing Delete passes 2.
            if (owner.context instanceof MyAppLayoutActivity) {
                MyAppLayoutActivity act = (MyAppLayoutActivity) owner.context;
                Fragment fragment = act.fragment;

                if (fragment instanceof MyAppLayoutEditFragment) {
                    ((MyAppLayoutEditFragment) fragment).removeComponent(owner.pager.getCurrentItem());
                } else if (fragment instanceof MyAppPreviewFragment) {
                    ((MyAppPreviewFragment) fragment).confirmRemoveComponent(owner.pager.getCurrentItem());
                }

            } else if (owner.context instanceof MyAppChooseLayoutActivity) {
                MyAppChooseLayoutActivity act = (MyAppChooseLayoutActivity) owner.context;
                Fragment fragment = act.currentFragment;

                if (fragment instanceof ChooseLayoutFragment) {
                    ((ChooseLayoutFragment) fragment).confirmRemoveComponent(owner.pager.getCurrentItem());
                }

            } else if (owner.context instanceof MyWebLayoutActivity) {
                MyWebLayoutActivity act = (MyWebLayoutActivity) owner.context;
                Fragment fragment = act.fragment;

                if (fragment instanceof MyWebLayoutPreviewFragment) {
                    ((MyWebLayoutPreviewFragment) fragment).removeComponent(owner.pager.getCurrentItem());
                }
            }
        }

        // Reports the click as not consumed; the work has already been done above.
        return false;
    }
}
