/*
 * A click handler that dismisses the popup window it was built with, whichever view was clicked.
 */
package app.util2;

import android.view.View;
import android.widget.PopupWindow;

public class DismissPopupListener implements View.OnClickListener {

    public final PopupWindow popup;

    public DismissPopupListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
