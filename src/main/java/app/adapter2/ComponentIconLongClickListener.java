/*
 * Shows a move/delete popup when a component icon cell is long-pressed, and routes the chosen
 * action to the screen hosting the adapter. Unlike the tap listener, it dispatches on the activity
 * type only, for MyAppLayoutActivity and MyAppChooseLayoutActivity. Choosing move records this
 * position as the move source and toggles host UI, so the swap itself waits for a later tap.
 * Choosing delete passes the position to the host's remove or confirm-remove method.
 */
package app.adapter2;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Menu;
import android.view.MenuInflater;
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

public class ComponentIconLongClickListener implements View.OnLongClickListener {

    /**
     * Adapter providing the context and receiving the move source in viewType.
     */
    public final ComponentIconAdapter owner;
    /**
     * Cell index that both menu actions act on.
     */
    public final int position;

    public ComponentIconLongClickListener(ComponentIconAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // The popup is anchored to the pressed cell view.
        PopupMenu popup = new PopupMenu(owner.context, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.move_delete, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Item ids come from R.menu.move_delete; any other id falls through with no
                // effect.
                if (item.getItemId() == R.id.move) {

                    // Records this cell as the move source. The next tap handled in mode 1 by
                    // ComponentIconClickListener swaps it with the tapped cell.
                    owner.viewType = position;

                    // viewType is set before the context check, so the source is recorded even
                    // when neither activity type matches.
                    if (owner.context instanceof MyAppLayoutActivity) {
                        Fragment fragment = ((MyAppLayoutActivity) owner.context).fragment;

                        // Each host type gets its own toggle call: overlay for the edit fragment,
                        // panel for the preview fragment.
                        if (fragment instanceof MyAppLayoutEditFragment) {
                            ((MyAppLayoutEditFragment) fragment).toggleOverlay();
                        } else if (fragment instanceof MyAppPreviewFragment) {
                            ((MyAppPreviewFragment) fragment).togglePanel();
                        }

                    } else if (owner.context instanceof MyAppChooseLayoutActivity) {
                        Fragment fragment = ((MyAppChooseLayoutActivity) owner.context).currentFragment;

                        if (fragment instanceof ChooseLayoutFragment) {
                            ((ChooseLayoutFragment) fragment).toggleBar();
                        }
                    }
                } else if (item.getItemId() == R.id.delete) {
                    // The edit fragment removes at once through removeComponent. The preview and
                    // choose-layout fragments get confirmRemoveComponent instead.
                    if (owner.context instanceof MyAppLayoutActivity) {
                        Fragment fragment = ((MyAppLayoutActivity) owner.context).fragment;

                        if (fragment instanceof MyAppLayoutEditFragment) {
                            ((MyAppLayoutEditFragment) fragment).removeComponent(position);
                        } else if (fragment instanceof MyAppPreviewFragment) {
                            ((MyAppPreviewFragment) fragment).confirmRemoveComponent(position);
                        }

                    } else if (owner.context instanceof MyAppChooseLayoutActivity) {
                        Fragment fragment = ((MyAppChooseLayoutActivity) owner.context).currentFragment;

                        if (fragment instanceof ChooseLayoutFragment) {
                            ((ChooseLayoutFragment) fragment).confirmRemoveComponent(position);
                        }
                    }
                }

                // Every item, handled or not, returns false.
                return false;
            }
        });

        // Titles are restyled after the menu is inflated and before show(). Each title is
        // rewrapped in a SpannableString carrying an 11dip AbsoluteSizeSpan (true selects dip
        // units) that spans its full length.
        Menu m = popup.getMenu();
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);

            SpannableString mNewTitle = new SpannableString(m.getItem(i).getTitle().toString());
            int length = mNewTitle.length();
            mNewTitle.setSpan(new AbsoluteSizeSpan(11, true), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mi.setTitle(mNewTitle);
        }

        popup.show();
        // Returns false, so the long press is reported to the view as not consumed.
        return false;
    }
}
