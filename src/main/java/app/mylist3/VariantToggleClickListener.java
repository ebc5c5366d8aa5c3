package app.mylist3;

import android.view.View;

/**
 * Each click on the variant switch makes the fragment recompute which purchase inputs are enabled.
 */
public class VariantToggleClickListener implements View.OnClickListener {
    public final MyListProductFragment fragment;

    public VariantToggleClickListener(MyListProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.updateButtons();
    }
}
