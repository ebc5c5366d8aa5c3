package app.ui;

import android.view.View;

/**
 * Click listener whose only action is calling h() on the sheet.
 */
public class DismissClickListener9 implements View.OnClickListener {

    public final MenuSegmentBottomSheet fragment;

    public DismissClickListener9(MenuSegmentBottomSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
