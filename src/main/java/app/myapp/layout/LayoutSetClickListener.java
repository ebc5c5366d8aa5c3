/*
 * Shows the tab-setting dialog as a cancellable bottom sheet over the layout edit fragment.
 */
package app.myapp.layout;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.SetTabDialog;

public class LayoutSetClickListener implements View.OnClickListener {
    public final MyAppLayoutEditFragment fragment;

    public LayoutSetClickListener(MyAppLayoutEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SetTabDialog layoutSetTabDialog = new SetTabDialog();
        // The fragment's context is cast to AppCompatActivity to reach its fragment manager, so
        // this listener only works while the fragment is attached to such an activity.
        layoutSetTabDialog.show(
                ((AppCompatActivity) fragment.getContext()).getSupportFragmentManager(),
                "layout_set"
        );
        layoutSetTabDialog.setStyle(
                DialogFragment.STYLE_NO_TITLE,
                R.style.BottomSheetDialogTheme
        );
        layoutSetTabDialog.setCancelable(true);
    }
}
