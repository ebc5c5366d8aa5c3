/*
 * Shows a small popup menu when a component cell is long-pressed and sends the chosen Move or
 * Delete action to the fragment that the adapter's host activity is currently showing. Move first
 * stores the cell's position in the shared adapter field movingIndex and then toggles the
 * fragment's move UI. Delete passes the position to the fragment's remove or confirm-remove
 * method. Which call runs depends on two checks: the activity type of adapter.context, then the
 * fragment type. If neither check matches, Delete does nothing, while Move has still recorded
 * movingIndex.
 */
package app.adapter2;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppChooseLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

import app.myapp.layout.ChooseLayoutFragment;
import app.myapp.layout.MyAppLayoutEditFragment;
import app.myapp.layout.MyAppPreviewFragment;

public class ComponentLongClickListener implements View.OnLongClickListener {
    public final MyComponentGridAdapter adapter;
    /**
     * This is the adapter index captured when the cell was last bound, not a live lookup.
     */
    public final int position;

    public ComponentLongClickListener(MyComponentGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(final View v) {
        PopupMenu popupMenu = new PopupMenu(adapter.context, v);
        popupMenu.getMenuInflater().inflate(R.menu.move_delete, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.move) {
                    // This runs before any activity or fragment check, so the index is recorded
                    // even when no fragment below matches.
                    adapter.movingIndex = position;

                    // Cek tipe host Activity dan Fragment yang sedang aktif
                    if (adapter.context instanceof MyAppLayoutActivity) {
                        // The two host activities expose their visible fragment under different
                        // field names: fragment here, currentFragment in the chooser activity.
                        Fragment currentFragment = ((MyAppLayoutActivity)
                                adapter.context).fragment;

                        if (currentFragment instanceof MyAppLayoutEditFragment) {
                            ((MyAppLayoutEditFragment) currentFragment).toggleOverlay();
                        } else if (currentFragment instanceof MyAppPreviewFragment) {
                            ((MyAppPreviewFragment) currentFragment).togglePanel();
                        }
                    } else if (adapter.context instanceof MyAppChooseLayoutActivity) {
                        Fragment currentFragment = ((MyAppChooseLayoutActivity)
                                adapter.context).currentFragment;

                        if (currentFragment instanceof ChooseLayoutFragment) {
                            ((ChooseLayoutFragment) currentFragment).toggleBar();
                        }
                    }
                } else if (item.getItemId() == R.id.delete) {
                    if (adapter.context instanceof MyAppLayoutActivity) {
                        Fragment currentFragment = ((MyAppLayoutActivity)
                                adapter.context).fragment;

                        // The edit fragment calls removeComponent directly, while the preview and
                        // chooser fragments go through confirmRemoveComponent with the same
                        // position.
                        if (currentFragment instanceof MyAppLayoutEditFragment) {
                            ((MyAppLayoutEditFragment) currentFragment).removeComponent(position);
                        } else if (currentFragment instanceof MyAppPreviewFragment) {
                            ((MyAppPreviewFragment) currentFragment).confirmRemoveComponent(position);
                        }
                    } else if (adapter.context instanceof MyAppChooseLayoutActivity) {
                        Fragment currentFragment = ((MyAppChooseLayoutActivity)
                                adapter.context).currentFragment;

                        if (currentFragment instanceof ChooseLayoutFragment) {
                            ((ChooseLayoutFragment) currentFragment).confirmRemoveComponent(position);
                        }
                    }
                }
                // Returning false leaves the menu click marked as not consumed, even after an
                // action has run.
                return false;
            }
        });

        // Every item title is rewrapped in a SpannableString with an AbsoluteSizeSpan of 11
        // covering the whole text, from 0 to length. The true flag makes the size 11dp rather than
        // raw pixels.
        Menu menu = popupMenu.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            SpannableString spannableString = new SpannableString(menu.
                    getItem(i).getTitle().toString());
            int start = 0;
            int end = spannableString.length();
            spannableString.setSpan(new AbsoluteSizeSpan(11, true), start,
                    end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            item.setTitle(spannableString);
        }

        popupMenu.show();
        // The long click is reported as not consumed even though the popup has been shown.
        return false;
    }
}
