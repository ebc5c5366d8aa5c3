/*
 * Replaces the edit-menu dialog with a new AddMenuDialog that carries over the owner's menuType.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

public class OpenAddMenuClickListener implements View.OnClickListener {
    public final EditMenuDialog owner;

    public OpenAddMenuClickListener(final EditMenuDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The new dialog is stored on owner before it is shown. Afterwards owner closes itself
        // through dismiss().
        owner.selectedItem = new AddMenuDialog();

        AddMenuDialog addMenuDialog = this.owner.selectedItem;
        addMenuDialog.menuType = owner.menuType;
        // The style must be set before show() to take effect: no title, with the bottom-sheet
        // theme.
        addMenuDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);

        // The owner's context must be an AppCompatActivity; otherwise the cast throws.
        owner.selectedItem.show(((AppCompatActivity) this.owner.getContext()).getSupportFragmentManager(), "add_menu");
        this.owner.dismiss();
    }
}
