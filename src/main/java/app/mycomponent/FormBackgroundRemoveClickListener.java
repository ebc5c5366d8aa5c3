/*
 * Handles the form's remove-background button. A background that exists only on the device is
 * dropped at once by hiding the button and clearing the preview. A background already stored on
 * the component first asks for confirmation; on yes, it posts a remove request whose outcome goes
 * to FormRemoveBackgroundResponseListener and FormRemoveBackgroundErrorListener. backgroundUri is
 * cleared on every click before the branch, so a pending pick is discarded even when the dialog is
 * then cancelled.
 */
package app.mycomponent;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.android.volley.Request;

public class FormBackgroundRemoveClickListener implements View.OnClickListener {
    public final MyComponentFormFragment fragment;

    public FormBackgroundRemoveClickListener(MyComponentFormFragment myComponentFormFragment) {
        this.fragment = myComponentFormFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.backgroundUri = null;

        // a background already stored on the server must be removed there after confirmation
        if (fragment.component.background != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);

            builder.setTitle(fragment.getString(R.string.my_component_form_background_remove_title));
            builder.setMessage(fragment.getString(R.string.my_component_form_background_remove_confirmation));
            builder.setPositiveButton(fragment.getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The button is disabled before anything is sent, which blocks a second
                    // request. The offline and logged-out paths below re-enable it because nothing
                    // goes out, while the sending path leaves it disabled here.
                    fragment.views.removeBackgroundButton.setEnabled(false);
                    if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                        if (fragment.sessionManager.isLoggedIn()) {
                            // The request is stored on the fragment, and
                            // FormComponentParamsRequest builds its body and headers from that
                            // same fragment.
                            fragment.request = new FormComponentParamsRequest(fragment, Request.Method.POST, "https://www.appbuilder.example/api/v3/mycomponent/remove_background.php",
                                    new FormRemoveBackgroundResponseListener(fragment), new FormRemoveBackgroundErrorListener(fragment));

                            AppController.getInstance().addRequest(fragment.request, "remove_background");
                        } else {
                            Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();

                            fragment.views.removeBackgroundButton.setEnabled(true);
                        }
                    } else {
                        Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();

                        fragment.views.removeBackgroundButton.setEnabled(true);
                    }
                }
            });
            // Cancel only dismisses the dialog; the button, the stored background and the preview
            // stay as they are.
            builder.setNegativeButton(fragment.getString(R.string.cancel), null);

            final AlertDialog alertDialog = builder.create();

            // The listener runs once the dialog is shown, when its buttons exist to be colored.
            alertDialog.setOnShowListener(new DialogButtonColorListener(alertDialog, fragment.getContext()));

            alertDialog.show();
        } else {
            fragment.views.removeBackgroundButton.setVisibility(View.GONE);
            fragment.views.backgroundView.setImageBitmap(null);
        }
    }
}
