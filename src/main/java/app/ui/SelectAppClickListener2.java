package app.ui;

import android.view.View;

public class SelectAppClickListener2 implements View.OnClickListener {
    public final CtaButtonFormDialog fragment;

    public SelectAppClickListener2(CtaButtonFormDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag "select_my_app_list" identifies this sheet in the activity's fragment manager.
        fragment.productSelector.show(fragment.getActivity().getSupportFragmentManager(), "select_my_app_list");
    }
}
