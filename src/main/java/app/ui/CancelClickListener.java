/*
 * Click handler that dismisses the InvoiceMenuSheet passed to its constructor, whichever view it
 * is set on.
 */
package app.ui;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final InvoiceMenuSheet fragment;

    public CancelClickListener(InvoiceMenuSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }

}
