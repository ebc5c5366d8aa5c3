package app.ui;

import android.view.View;

public class CtaEditSelectAppClickListener implements View.OnClickListener {
    public final CtaButtonFormDialog fragment;

    public CtaEditSelectAppClickListener(CtaButtonFormDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag "select_my_app_list" identifies this sheet in the activity's fragment manager.
        fragment.productSelector.show(fragment.getActivity().getSupportFragmentManager(), "select_my_app_list");
    }
}
