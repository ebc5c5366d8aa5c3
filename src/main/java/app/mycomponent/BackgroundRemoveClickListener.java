/*
 * Handles the remove-background button of the text component form. Any picked but unsaved
 * background is dropped first. When the stored component has a background, a yes/cancel dialog
 * asks for confirmation; on yes, if online and logged in, a POST request is queued with response
 * and error listeners that both receive the fragment. When there is no stored background, the
 * button is hidden and the preview image is cleared locally with no request.
 */
package app.mycomponent;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;

import com.android.volley.Request;
import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class BackgroundRemoveClickListener implements View.OnClickListener {
    public final MyComponentTextFragment fragment;

    public BackgroundRemoveClickListener(MyComponentTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Cleared in both branches, so a newly picked image is discarded even if the user then
        // cancels the dialog.
        fragment.backgroundUri = null;

        if (fragment.component.background != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);

            builder.setTitle(fragment.getString(R.string.my_component_form_background_remove_title));
            builder.setMessage(fragment.getString(R.string.my_component_form_background_remove_confirmation));
            builder.setPositiveButton(fragment.getString(R.string.yes), (dialog, which) -> {
                // Disabled to block repeat taps while the request is pending; only the no-network
                // and not-logged-in paths below turn it back on here.
                fragment.views.removeButton.setEnabled(false);

                if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                    if (fragment.session.isLoggedIn()) {
                        String url = "https://www.appbuilder.example/api/v3/mycomponent/remove_background.php";
                        Response.Listener<String> responseListener = new RemoveBackgroundResponseListener(fragment);
                        Response.ErrorListener errorListener = new RemoveBackgroundErrorListener(fragment);

                        // Kept in fragment.request so the fragment holds the request in flight; it
                        // is queued under the tag remove_background.
                        fragment.request = new TextComponentParamsRequest(fragment, Request.Method.POST, url, responseListener, errorListener);

                        AppController.getInstance().addRequest(fragment.request, "remove_background");
                    } else {
                        Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();

                        fragment.views.removeButton.setEnabled(true);
                    }
                } else {
                    Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();

                    fragment.views.removeButton.setEnabled(true);
                }
            });
            builder.setNegativeButton(fragment.getString(R.string.cancel), null);

            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogButtonColorListener(dialog, fragment.context));
            dialog.show();
        } else {
            // No stored background exists, so nothing needs a server call and only the local
            // preview and button are reset.
            fragment.views.removeButton.setVisibility(View.GONE);

            fragment.views.backgroundView.setImageBitmap(null);
        }
    }
}
