/*
 * Click handler that dismisses the CtaButtonCreateDialog passed to its constructor, whichever view
 * it is attached to.
 */
package app.ui;

import android.view.View;

public class BackClickListener implements View.OnClickListener {

    public final CtaButtonCreateDialog fragment;

    public BackClickListener(CtaButtonCreateDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
