/*
 * Click handler whose only action is to dismiss the CtaButtonFormDialog it was built with.
 */
package app.ui;

import android.view.View;

public class TriggerClickListener implements View.OnClickListener {
    public final CtaButtonFormDialog fragment;

    public TriggerClickListener(CtaButtonFormDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
