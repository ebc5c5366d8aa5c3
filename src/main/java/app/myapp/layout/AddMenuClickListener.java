/*
 * Opens the add-menu bottom sheet on click and stores the new dialog in the edit fragment's
 * bottomSheet field, so the fragment holds the sheet it is showing.
 */
package app.myapp.layout;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.AddMenuDialog;

public class AddMenuClickListener implements View.OnClickListener {

    public final MyAppLayoutEditFragment fragment;

    public AddMenuClickListener(MyAppLayoutEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A detached fragment has no context, so the click is ignored; the cast below also needs
        // that context to be an AppCompatActivity.
        if(fragment.getContext() != null) {
            // Add menu
            fragment.bottomSheet = new AddMenuDialog();
            fragment.bottomSheet.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
            fragment.bottomSheet.show(((AppCompatActivity) fragment.getContext()).getSupportFragmentManager(), "add_menu");
        }
    }
}
