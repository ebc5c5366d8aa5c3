package app.ui;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

/**
 * Shows the add-menu coach mark through the repository, then closes the guideline dialog.
 */
public class AddMenuClickListener implements View.OnClickListener {
    public final GuidelineDialogFragment fragment;

    public AddMenuClickListener(GuidelineDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.repository.showHint(fragment.getString(R.string.coach_mark_add_menu_title),
                fragment.getString(R.string.coach_mark_add_menu_message));
        fragment.dismiss();
    }
}
