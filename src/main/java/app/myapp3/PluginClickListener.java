/*
 * Handles a tap on a plugin's action button. A plugin flagged for a free trial gets a confirmation
 * dialog that states the trial length. Confirming posts a trial activation request, but only after
 * network and login checks. Any other plugin opens the checkout screen with the plugin's unique
 * name and app view id, then closes the current activity. Nothing happens while the fragment has
 * no activity.
 */
package app.myapp3;

import com.android.volley.Request;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppCheckoutPluginActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;

import java.util.Locale;

public class PluginClickListener implements View.OnClickListener {
    public final ShowPluginFragment fragment;

    public PluginClickListener(ShowPluginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        // getActivity() returns null once the fragment is detached; skipping that case avoids
        // building a dialog or intent with no context.
        if (activity != null) {
            if (fragment.plugin.freeTrialFlag) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                builder.setTitle(fragment.getContext().getString(R.string.my_app_plugin_free_trial_confirmation_title));
                // The trial day count is formatted into the message resource using the device's
                // default locale.
                builder.setMessage(String.format(Locale.getDefault(), fragment.context.getString(R.string.my_app_plugin_free_trial_confirmation_message), fragment.plugin.freeTrialDays));

                builder.setPositiveButton(fragment.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The network and login checks run here, when yes is pressed, so they
                        // reflect the state at that moment rather than when the dialog opened.
                        ShowPluginFragment fragment = PluginClickListener.this.fragment;
                        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                            if (fragment.session.isLoggedIn()) {
                                // The request replaces any request stored on the fragment and is
                                // queued under the tag "plugin_activate_trial"; its two listeners
                                // receive the fragment.
                                fragment.request = new PluginTrialRequest(fragment, Request.Method.POST,
                                        "https://app.service.example/api/v2/owner/plugin/activate/trial",
                                        new PluginActivateTrialListener(fragment), new PluginActivateTrialErrorListener(fragment));
                                AppController.getInstance().addToRequestQueue(fragment.request, "plugin_activate_trial");
                            } else {
                                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // Cancel has no listener, so pressing it only closes the dialog.
                builder.setNegativeButton(fragment.getContext().getString(R.string.cancel), null);

                final AlertDialog dialog = builder.create();

                dialog.setOnShowListener(new DialogButtonColorListener(dialog, fragment.getContext()));

                //show it
                dialog.show();
            } else {
                Intent unpaid = new Intent(fragment.getContext(), MyAppCheckoutPluginActivity.class);
                unpaid.putExtra("com.welvevex.buataplikasiandroid.unique_name", fragment.uniqueName);
                unpaid.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", fragment.appViewId);
                // Finishing the current activity after starting checkout takes this screen off the
                // back stack, so pressing back in checkout does not return here.
                fragment.startActivity(unpaid);
                fragment.getActivity().finish();
            }
        }
    }
}
