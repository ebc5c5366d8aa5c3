/*
 * Flips the product's colorIcon between 1 and 0 on click and shows a toast naming the new icon
 * colour. It then has the dialog refresh its colour checks and report the change.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class IconColorToggleListener implements View.OnClickListener {

    public final EditColorDialogFragment fragment;

    public IconColorToggleListener(EditColorDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String msg = null;
        // Any value other than 1, for example 0 or 2, becomes 1.
        if(fragment.product.colorIcon == 1){
            fragment.product.colorIcon = 0;
            msg = fragment.getString(R.string.my_app_layout_color_change_icon_black);
        }else{
            fragment.product.colorIcon = 1;
            msg = fragment.getString(R.string.my_app_layout_color_change_icon_white);
        }
        Toast.makeText(fragment.getContext(), msg, Toast.LENGTH_SHORT).show();
        fragment.updateListColorChecks();
        fragment.notifyColorChanged();
    }
}
