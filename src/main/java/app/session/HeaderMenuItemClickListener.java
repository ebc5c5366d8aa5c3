/*
 * Applies a choice from the header popup. Each of the four items writes a header mode into the
 * shared config's searchBox (name 0, search 1, logo 2, hide 3, the values bindHeader switches on)
 * and then asks the editing fragment on screen to redraw, so the header is rebuilt in the new
 * mode. The fragment is found through the owner's context: the fragment field of a
 * MyAppLayoutActivity or the currentFragment of a MyAppChooseLayoutActivity.
 */
package app.session;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppChooseLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

import app.myapp.layout.ChooseLayoutFragment;
import app.myapp.layout.MyAppLayoutEditFragment;
import app.myapp.layout.MyAppPreviewFragment;

public class HeaderMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Gives access to the context and the AppConfigModel the popup was opened with; the config is
     * changed in place, so the fragments read the new mode without being handed it.
     */
    private final HeaderMenuClickListener owner;

    public HeaderMenuItemClickListener(HeaderMenuClickListener listener) {
        owner = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // All four branches have the same shape and differ only in the searchBox value; a new
        // header mode needs a new menu item id, a new branch here and a matching case in
        // bindHeader's switch.
        if (item.getItemId() == R.id.name) {
            owner.config.searchBox = 0;

            // Edit fragments rebuild through refreshPager and preview fragments through
            // refreshComponents; any other fragment, or a context that is neither activity type,
            // keeps the new searchBox value but is not redrawn by this click.
            if (owner.context instanceof MyAppLayoutActivity) {
                MyAppLayoutActivity act = (MyAppLayoutActivity) owner.context;
                Fragment fragment = act.fragment;

                if (fragment instanceof MyAppLayoutEditFragment) {
                    ((MyAppLayoutEditFragment) fragment).refreshPager();
                } else if (fragment instanceof MyAppPreviewFragment) {
                    ((MyAppPreviewFragment) fragment).refreshComponents();
                }

            } else if (owner.context instanceof MyAppChooseLayoutActivity) {
                MyAppChooseLayoutActivity act = (MyAppChooseLayoutActivity) owner.context;
                Fragment fragment = act.currentFragment;

                // In the layout chooser only a ChooseLayoutFragment is refreshed; it has a single
                // refresh method, refreshPager.
                if (fragment instanceof ChooseLayoutFragment) {
                    ((ChooseLayoutFragment) fragment).refreshPager();
                }
            }

        } else if (item.getItemId() == R.id.search) {
            // Value 1 makes bindHeader show the search box with config.searchHint as its hint
            // instead of the title.
            owner.config.searchBox = 1;

            if (owner.context instanceof MyAppLayoutActivity) {
                MyAppLayoutActivity act = (MyAppLayoutActivity) owner.context;
                Fragment fragment = act.fragment;

                if (fragment instanceof MyAppLayoutEditFragment) {
                    ((MyAppLayoutEditFragment) fragment).refreshPager();
                } else if (fragment instanceof MyAppPreviewFragment) {
                    ((MyAppPreviewFragment) fragment).refreshComponents();
                }

            } else if (owner.context instanceof MyAppChooseLayoutActivity) {
                MyAppChooseLayoutActivity act = (MyAppChooseLayoutActivity) owner.context;
                Fragment fragment = act.currentFragment;

                if (fragment instanceof ChooseLayoutFragment) {
                    ((ChooseLayoutFragment) fragment).refreshPager();
                }
            }

        } else if (item.getItemId() == R.id.logo) {
            // Value 2 makes bindHeader show the logo, taken from a locally picked image when the
            // fragment has one and otherwise from config.headerLogo.
            owner.config.searchBox = 2;

            if (owner.context instanceof MyAppLayoutActivity) {
                MyAppLayoutActivity act = (MyAppLayoutActivity) owner.context;
                Fragment fragment = act.fragment;

                if (fragment instanceof MyAppLayoutEditFragment) {
                    ((MyAppLayoutEditFragment) fragment).refreshPager();
                } else if (fragment instanceof MyAppPreviewFragment) {
                    ((MyAppPreviewFragment) fragment).refreshComponents();
                }

            } else if (owner.context instanceof MyAppChooseLayoutActivity) {
                MyAppChooseLayoutActivity act = (MyAppChooseLayoutActivity) owner.context;
                Fragment fragment = act.currentFragment;

                if (fragment instanceof ChooseLayoutFragment) {
                    ((ChooseLayoutFragment) fragment).refreshPager();
                }
            }

        } else if (item.getItemId() == R.id.hide) {
            // Value 3 hides title, search box and logo and paints the header_hide area light grey
            // in bindHeader.
            owner.config.searchBox = 3;

            if (owner.context instanceof MyAppLayoutActivity) {
                MyAppLayoutActivity act = (MyAppLayoutActivity) owner.context;
                Fragment fragment = act.fragment;

                if (fragment instanceof MyAppLayoutEditFragment) {
                    ((MyAppLayoutEditFragment) fragment).refreshPager();
                } else if (fragment instanceof MyAppPreviewFragment) {
                    ((MyAppPreviewFragment) fragment).refreshComponents();
                }

            } else if (owner.context instanceof MyAppChooseLayoutActivity) {
                MyAppChooseLayoutActivity act = (MyAppChooseLayoutActivity) owner.context;
                Fragment fragment = act.currentFragment;

                if (fragment instanceof ChooseLayoutFragment) {
                    ((ChooseLayoutFragment) fragment).refreshPager();
                }
            }
        }

        // Reports the click as not consumed; all the work has already been done above.
        return false;
    }
}
