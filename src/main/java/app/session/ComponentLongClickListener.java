/*
 * Handles a long press on a layout component by recording its position in the shared
 * DrawerLayoutController and opening a small move/delete popup. The stored position is what
 * ComponentSwapListener later reads as the first item of a swap. Each menu choice checks the
 * concrete type of the context activity, then the type of that activity's current fragment, and
 * calls the matching toggle or remove method. A combination of context and fragment that does not
 * match any branch makes the choice do nothing.
 */
package app.session;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppChooseLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.web.myweb.MyWebLayoutActivity;

import app.controller.DrawerLayoutController;

import app.myapp.layout.ChooseLayoutFragment;
import app.myapp.layout.MyAppLayoutEditFragment;
import app.myapp.layout.MyAppPreviewFragment;
import app.builder.handlers.MyWebLayoutPreviewFragment;

public class ComponentLongClickListener implements AdapterView.OnItemLongClickListener {
    public final DrawerLayoutController state;
    public final Context context;

    public ComponentLongClickListener(DrawerLayoutController state, Context context) {
        this.state = state;
        this.context = context;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Recorded before the popup is shown, so it stays set even if the popup is dismissed. The
        // next item click through ComponentSwapListener will then swap with this position.
        state.selectedPosition = position;

        PopupMenu popup = new PopupMenu(context, view);
        MenuInflater inflater = popup.getMenuInflater();
        // The menu resource supplies the move and delete items that are checked below by id.
        inflater.inflate(R.menu.move_delete, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Move does not reorder anything here. It only toggles the overlay, panel or bar
                // of the current fragment, and the reorder itself happens on the following item
                // click.
                if (item.getItemId() == R.id.move) {
                    if (context instanceof MyAppLayoutActivity) {
                        MyAppLayoutActivity layoutActivity = (MyAppLayoutActivity) context;
                        Fragment fragment = layoutActivity.fragment;
                        if (fragment instanceof MyAppLayoutEditFragment) {
                            MyAppLayoutEditFragment edit = (MyAppLayoutEditFragment) fragment;
                            edit.toggleOverlay();
                        } else if (fragment instanceof MyAppPreviewFragment) {
                            MyAppPreviewFragment preview = (MyAppPreviewFragment) fragment;
                            preview.togglePanel();
                        }
                    } else if (context instanceof MyAppChooseLayoutActivity) {
                        MyAppChooseLayoutActivity chooseLayoutActivity = (MyAppChooseLayoutActivity) context;
                        Fragment fragment = chooseLayoutActivity.currentFragment;
                        if (fragment instanceof ChooseLayoutFragment) {
                            ChooseLayoutFragment chooseLayout = (ChooseLayoutFragment) fragment;
                            chooseLayout.toggleBar();
                        }
                    } else if (context instanceof MyWebLayoutActivity) {
                        MyWebLayoutActivity myWebLayoutActivity = (MyWebLayoutActivity) context;
                        Fragment fragment = myWebLayoutActivity.fragment;
                        if (fragment instanceof MyWebLayoutPreviewFragment) {
                            MyWebLayoutPreviewFragment preview = (MyWebLayoutPreviewFragment) fragment;
                            preview.togglePanel();
                        }
                    }
                } else if (item.getItemId() == R.id.delete) {
                    if (context instanceof MyAppLayoutActivity) {
                        MyAppLayoutActivity layoutActivity = (MyAppLayoutActivity) context;
                        Fragment fragment = layoutActivity.fragment;
                        if (fragment instanceof MyAppLayoutEditFragment) {
                            MyAppLayoutEditFragment edit = (MyAppLayoutEditFragment) fragment;
                            edit.removeComponent(position);
                        } else if (fragment instanceof MyAppPreviewFragment) {
                            MyAppPreviewFragment preview = (MyAppPreviewFragment) fragment;
                            preview.confirmRemoveComponent(position);
                        }
                    } else if (context instanceof MyAppChooseLayoutActivity) {
                        MyAppChooseLayoutActivity chooseLayoutActivity = (MyAppChooseLayoutActivity) context;
                        Fragment fragment = chooseLayoutActivity.currentFragment;
                        if (fragment instanceof ChooseLayoutFragment) {
                            ChooseLayoutFragment chooseLayout = (ChooseLayoutFragment) fragment;
                            chooseLayout.confirmRemoveComponent(position);
                        }
                    } else if (context instanceof MyWebLayoutActivity) {
                        MyWebLayoutActivity myWebLayoutActivity = (MyWebLayoutActivity) context;
                        Fragment fragment = myWebLayoutActivity.fragment;
                        if (fragment instanceof MyWebLayoutPreviewFragment) {
                            MyWebLayoutPreviewFragment preview = (MyWebLayoutPreviewFragment) fragment;
                            preview.removeComponent(position);
                        }
                    }
                }
                // Returning false reports the menu click as not consumed by this listener.
                return false;
            }
        });

        // Shrink the popup item titles to 11dp
        Menu menu = popup.getMenu();
        // Each title is rebuilt as a SpannableString with an AbsoluteSizeSpan covering its full
        // length. The true argument makes the size 11 density-independent pixels rather than raw
        // pixels.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            SpannableString s = new SpannableString(menu.getItem(i).getTitle().toString());
            int length = s.length();
            s.setSpan(new AbsoluteSizeSpan(11, true), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mi.setTitle(s);
        }

        popup.show();

        // The long press is reported as not consumed, even though the popup has been shown.
        return false;
    }
}
