/*
 * Removes a component's background image. Any locally picked image is dropped first. If the
 * component also has a stored background, a confirmation dialog is shown and confirming queues a
 * removal request; otherwise the remove button is hidden and the image view is cleared without any
 * request.
 */
package app.mycomponent;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;

public class RemoveBackgroundClickListener implements
    View.OnClickListener {
    public final ComponentFormFragment fragment;

    public RemoveBackgroundClickListener(ComponentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Cleared before any check, so the local pick is gone even if the user later cancels the
        // dialog.
        this.fragment.backgroundUri = null;
        // Expects fragment.component to be set; its background field decides whether the server
        // must be asked.
        if (this.fragment.component.background != null) {
            AlertDialog.Builder builder =
                new AlertDialog.Builder(
                    this.fragment.context);
            String title = this.fragment
                .getString(R.string.my_component_form_background_remove_title);
            builder.setTitle(title);
            String message = this.fragment
                .getString(
                    R.string.my_component_form_background_remove_confirmation);
            builder.setMessage(message);
            DialogInterface.OnClickListener listener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The remove button stays disabled while the request runs. Each path that
                        // does not queue a request enables it again, and once a request is queued
                        // the response and error listeners are given the fragment.
                        fragment.views.backgroundRemove
                            .setEnabled(false);
                        if (AppUtils
                            .isNetworkConnected(fragment.getActivity())) {
                            if (fragment.apiHelper.isLoggedIn()) {
                                // Method 1 is Volley's Request.Method.POST. The request is kept in
                                // pendingRequest and queued under the tag remove_background.
                                fragment.pendingRequest = new
                                    ComponentFormTokenRequest(fragment,
                                    1,
                                    "https://www.builder.example/api/v3/mycomponent/remove_background.php",
                                    new ComponentFormRemoveBackgroundResponseListener(fragment),
                                    new ComponentFormRemoveBackgroundErrorListener(fragment));
                                AppController.getInstance()
                                    .addRequest(fragment.pendingRequest,
                                        "remove_background");
                            } else {
                                Toast.makeText(
                                    fragment.getContext(),
                                    R.string.not_login_error,
                                    Toast.LENGTH_SHORT).show();
                                fragment.views.backgroundRemove
                                    .setEnabled(true);
                            }
                        } else {
                            Toast.makeText(
                                fragment.getContext(),
                                R.string.no_connection_error,
                                Toast.LENGTH_SHORT).show();
                            fragment.views.backgroundRemove
                                .setEnabled(true);
                        }
                    }
                };
            builder.setPositiveButton(this.fragment
                .getString(R.string.yes), listener);
            builder.setNegativeButton(this.fragment.getString(R.string.cancel), null);
            AlertDialog dialog = builder.create();
            Context context = this.fragment.context;
            // Attached before show, so DialogButtonColorListener runs when the dialog appears.
            dialog
                .setOnShowListener(
                    new DialogButtonColorListener(dialog, context));
            dialog.show();
        } else {
            // With no stored background, only the local state is reset.
            fragment.views.backgroundRemove
                .setVisibility(View.GONE);
            this.fragment.views.background
                .setImageBitmap(null);
        }
    }
}
