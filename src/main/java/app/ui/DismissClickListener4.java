package app.ui;

import android.view.View;

public class DismissClickListener4 implements View.OnClickListener {

    public final EditMenuDialog fragment;

    public DismissClickListener4(EditMenuDialog fragment) {
        this.fragment = fragment;
    }

    /**
     * Any view using this listener triggers the same call on the dialog.
     */
    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }

}
