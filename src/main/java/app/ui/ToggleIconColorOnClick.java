/*
 * Click handler that flips the product's icon colour flag, tells the user the new colour in a
 * short toast, then refreshes the colour checks and notifies the dialog of the change.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class ToggleIconColorOnClick implements View.OnClickListener {

    private final EditColorDialogFragment fragment;

    public ToggleIconColorOnClick(EditColorDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String message = null;
        // Only 1 flips to 0 with the black message; any other value, e.g. 0 or 2, becomes 1 with
        // the white message.
        if (fragment.product.colorIcon == 1) {
            fragment.product.colorIcon = 0;
            message = fragment.getString(R.string.my_app_layout_color_change_icon_black);
        } else {
            fragment.product.colorIcon = 1;
            message = fragment.getString(R.string.my_app_layout_color_change_icon_white);
        }
        Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
        // The list checks are refreshed before the change is passed on.
        fragment.updateListColorChecks();
        fragment.notifyColorChanged();
    }
}
