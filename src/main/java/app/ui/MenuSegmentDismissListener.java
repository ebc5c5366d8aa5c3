package app.ui;

import android.view.View;

/**
 * Click listener whose only action is calling dismiss() on the sheet.
 */
public class MenuSegmentDismissListener implements View.OnClickListener {

    public final MenuSegmentBottomSheet fragment;

    public MenuSegmentDismissListener(MenuSegmentBottomSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
