/*
 * Shows a popup menu when a component row of ComponentListAdapter is long-pressed. Layouts 8 and 9
 * get size, move and delete entries; every other layout gets only move and delete. Size opens a
 * SizeDialog bottom sheet preset from the component and the app's column count. Move stores this
 * position in host.mode, which ComponentItemClickListener later reads to request a swap, and
 * toggles the hosting fragment's move state. Delete hands the position to the hosting fragment.
 * The target fragment is found from the activity type each time, and each menu title is shrunk to
 * 11dp before the menu opens.
 */
package app.adapter2;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppChooseLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

import app.model.ScreenComponent;
import app.ui.SizeDialog;
import app.myapp.layout.MyAppLayoutEditFragment;
import app.myapp.layout.MyAppPreviewFragment;
import app.myapp.layout.ChooseLayoutFragment;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final ComponentListAdapter host;
    public final ScreenComponent item;
    public final int position;

    public ItemLongClickListener(ComponentListAdapter host, ScreenComponent item, int position) {
        this.host = host;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // Only layouts 8 and 9 add the size entry. Apart from that, the move and delete handlers
        // in both branches are identical.
        if (host.appSettings.layout == 8 || host.appSettings.layout == 9) {
            PopupMenu popupMenu = new PopupMenu(host.context, view);
            popupMenu.getMenuInflater().inflate(R.menu.size_move_delete, popupMenu.getMenu());
            // Inside this listener the parameter item is the tapped MenuItem and shadows the
            // component field. That is why the size branch reaches the component through
            // ItemLongClickListener.this.item.
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.size) {
                        // The dialog starts at the component's current size and is capped at the
                        // layout's column count, so colNum 3 gives maxSize 3. The dialog also
                        // receives the host adapter and this row's position.
                        SizeDialog dialog = new SizeDialog();
                        dialog.layoutId = R.layout.dialog_size_menu;
                        dialog.progress = ItemLongClickListener.this.item.size;
                        dialog.maxSize = host.appSettings.colNum;
                        dialog.sizeAdapter = host;
                        dialog.defaultSize = position;
                        // host.context must be an AppCompatActivity, because its support fragment
                        // manager shows the dialog.
                        dialog.show(((AppCompatActivity) host.context).getSupportFragmentManager(), "layout_color");
                        dialog.setStyle(1, R.style.BottomSheetDialogTheme);
                    }
                    else if (item.getItemId() == R.id.move) {
                        // Setting host.mode arms move mode. A later tap, handled by
                        // ComponentItemClickListener while clickMode is 1, asks for a swap between
                        // this position and the tapped one.
                        host.mode = position;
                        // The layout activity's edit fragment gets toggleOverlay, and its preview
                        // fragment gets togglePanel. The choose-layout activity's
                        // ChooseLayoutFragment gets toggleBar. Any other context changes only
                        // host.mode.
                        if (host.context instanceof MyAppLayoutActivity) {
                            if (((MyAppLayoutActivity) host.context).fragment instanceof MyAppLayoutEditFragment)
                                ((MyAppLayoutEditFragment) ((MyAppLayoutActivity) host.context).fragment).toggleOverlay();
                            else if (((MyAppLayoutActivity) host.context).fragment instanceof MyAppPreviewFragment)
                                ((MyAppPreviewFragment) ((MyAppLayoutActivity) host.context).fragment).togglePanel();
                        }
                        else if (host.context instanceof MyAppChooseLayoutActivity) {
                            if (((MyAppChooseLayoutActivity) host.context).currentFragment instanceof ChooseLayoutFragment)
                                ((ChooseLayoutFragment) ((MyAppChooseLayoutActivity) host.context).currentFragment).toggleBar();
                        }
                    }
                    else if (item.getItemId() == R.id.delete) {
                        // The edit fragment removes the component at once through removeComponent.
                        // The preview and choose-layout fragments go through
                        // confirmRemoveComponent instead.
                        if (host.context instanceof MyAppLayoutActivity) {
                            if (((MyAppLayoutActivity) host.context).fragment instanceof MyAppLayoutEditFragment)
                                ((MyAppLayoutEditFragment) ((MyAppLayoutActivity) host.context).fragment).removeComponent(position);
                            else if (((MyAppLayoutActivity) host.context).fragment instanceof MyAppPreviewFragment)
                                ((MyAppPreviewFragment) ((MyAppLayoutActivity) host.context).fragment).confirmRemoveComponent(position);
                        }
                        else if (host.context instanceof MyAppChooseLayoutActivity) {
                            if (((MyAppChooseLayoutActivity) host.context).currentFragment instanceof ChooseLayoutFragment)
                                ((ChooseLayoutFragment) ((MyAppChooseLayoutActivity) host.context).currentFragment).confirmRemoveComponent(position);
                        }
                    }
                    // Returning false reports the menu click as not handled by this listener, even
                    // though the chosen action has already run.
                    return false;
                }
            });
            // Each title is rewrapped with an AbsoluteSizeSpan of 11 in dp units (isDp true) over
            // its whole length. Flag 33 equals Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            Menu menu = popupMenu.getMenu();
            for (int i=0; i<menu.size(); i++){
                MenuItem mi = menu.getItem(i);
                SpannableString mNewTitle = new SpannableString(menu.getItem(i).getTitle().toString());
                int mNewTitleLength = mNewTitle.length();
                int size = 11;
                boolean isDp = true;
                mNewTitle.setSpan(new AbsoluteSizeSpan(size,isDp), 0, mNewTitleLength, 33);

                mi.setTitle(mNewTitle);
            }
            popupMenu.show();
        }
        else {
            // Same flow without the size entry. Move and delete behave exactly as in the branch
            // above.
            PopupMenu popupMenu = new PopupMenu(host.context, view);
            popupMenu.getMenuInflater().inflate(R.menu.move_delete, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.move) {
                        host.mode = position;
                        if (host.context instanceof MyAppLayoutActivity) {
                            if (((MyAppLayoutActivity) host.context).fragment instanceof MyAppLayoutEditFragment)
                                ((MyAppLayoutEditFragment) ((MyAppLayoutActivity) host.context).fragment).toggleOverlay();
                            else if (((MyAppLayoutActivity) host.context).fragment instanceof MyAppPreviewFragment)
                                ((MyAppPreviewFragment) ((MyAppLayoutActivity) host.context).fragment).togglePanel();
                        }
                        else if (host.context instanceof MyAppChooseLayoutActivity) {
                            if (((MyAppChooseLayoutActivity) host.context).currentFragment instanceof ChooseLayoutFragment)
                                ((ChooseLayoutFragment) ((MyAppChooseLayoutActivity) host.context).currentFragment).toggleBar();
                        }
                    }
                    else if (item.getItemId() == R.id.delete) {
                        if (host.context instanceof MyAppLayoutActivity) {
                            if (((MyAppLayoutActivity) host.context).fragment instanceof MyAppLayoutEditFragment)
                                ((MyAppLayoutEditFragment) ((MyAppLayoutActivity) host.context).fragment).removeComponent(position);
                            else if (((MyAppLayoutActivity) host.context).fragment instanceof MyAppPreviewFragment)
                                ((MyAppPreviewFragment) ((MyAppLayoutActivity) host.context).fragment).confirmRemoveComponent(position);
                        }
                        else if (host.context instanceof MyAppChooseLayoutActivity) {
                            if (((MyAppChooseLayoutActivity) host.context).currentFragment instanceof ChooseLayoutFragment)
                                ((ChooseLayoutFragment) ((MyAppChooseLayoutActivity) host.context).currentFragment).confirmRemoveComponent(position);
                        }
                    }
                    return false;
                }
            });
            // The same 11dp title resizing as above is applied to the move and delete entries.
            Menu menu = popupMenu.getMenu();
            for (int i=0; i<menu.size(); i++){
                MenuItem mi = menu.getItem(i);
                SpannableString mNewTitle = new SpannableString(menu.getItem(i).getTitle().toString());
                int mNewTitleLength = mNewTitle.length();
                int size = 11;
                boolean isDp = true;
                mNewTitle.setSpan(new AbsoluteSizeSpan(size,isDp), 0, mNewTitleLength, 33);

                mi.setTitle(mNewTitle);
            }
            popupMenu.show();
        }
        // Returning false tells the framework the long press was not consumed.
        return false;
    }
}
