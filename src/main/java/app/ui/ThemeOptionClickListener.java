/*
 * Records the checked theme radio in owner.theme as 0 to 3, then applies it if the device is
 * online and the user is logged in. A component whose current theme isn't 0 first gets a
 * confirmation dialog; otherwise the update is requested directly.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;

public class ThemeOptionClickListener implements View.OnClickListener {
    public final ThemeCtaBottomSheet owner;

    public ThemeOptionClickListener(ThemeCtaBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // With no radio checked, owner.theme keeps its previous value.
        if (owner.views.defaultRadio.isChecked()){
            owner.theme = 0;
        }else if (owner.views.simpleRadio.isChecked()){
            owner.theme = 1;
        }else if (owner.views.lineRadio.isChecked()){
            owner.theme = 2;
        }else if (owner.views.borderRadio.isChecked()){
            owner.theme = 3;
        }

        // The connection is checked before login, so an offline user sees only the connection
        // error.
        if (AppUtils.isNetworkConnected(owner.getActivity())) {
            if (owner.session.isLoggedIn()) {
                // Changing away from a non-default current theme needs confirmation; a component
                // still on theme 0 is updated at once.
                if (owner.component.theme != 0) {
                    View dialogView = LayoutInflater.from(owner.context).inflate(R.layout.dialog_change_theme_cta, null);
                    Button cta_theme_cancel = (Button) dialogView.findViewById(R.id.change_theme_cancel);
                    Button cta_theme_apply = (Button) dialogView.findViewById(R.id.change_theme_apply);

                    AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
                    builder.setView(dialogView);
                    AlertDialog dialog = builder.create();

                    cta_theme_cancel.setOnClickListener(new DismissDialogClickListener(owner, dialog));
                    // The apply button's listener receives the dialog, so it can close the dialog
                    // after confirming.
                    cta_theme_apply.setOnClickListener(new ConfirmClickListener(owner, cta_theme_apply, dialog));
                    dialog.show();
                }else {
                    owner.requestThemeUpdate();
                }
            } else {
                // Logged out: only a short toast, and the theme isn't sent.
                Toast.makeText(owner.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(owner.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
