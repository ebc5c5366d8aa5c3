/*
 * Click handler that dismisses the QrCodeDialog it was built with, whichever view was clicked.
 */
package invoice;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {
    public final QrCodeDialog fragment;

    public ButtonClickListener(QrCodeDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
