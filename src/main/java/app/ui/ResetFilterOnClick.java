/*
 * Click handler that sets the product's font colour to -1 and then notifies the
 * EditColorDialogFragment of the colour change.
 */
package app.ui;

import android.view.View;

public class ResetFilterOnClick implements View.OnClickListener {

    private final EditColorDialogFragment fragment;

    public ResetFilterOnClick(EditColorDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.product.colorFont = -1;
        fragment.notifyColorChanged();
    }
}
