/*
 * Carries out a confirmed apply for whichever adapter the click listener holds. Inside
 * MyAppCreateActivity, a template choice is shown with showStep and reported through
 * sendUserTrack. Inside any other activity, the choice is returned as an OK result and the
 * activity finishes. An app type choice is checked for network and login, then sent as a request
 * whose response and error listeners share the pager adapter.
 */
package app.myapp.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppCreateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import com.android.volley.toolbox.StringRequest;
import app.util2.AppUtils;

/**
 * On confirm, sends the chosen type to the save endpoint for adapter.appId, but only when the
 * device is connected and the session is logged in.
 * For a listener built with an MyAppTemplatePagerAdapter, carries out a confirmed template choice for
 * the position held by the click listener.
 */
public class ApplyConfirmListener implements DialogInterface.OnClickListener {
    public final ApplyClickListener listener;

    public ApplyConfirmListener(final ApplyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.listener.templateAdapter != null) {
            if (this.listener.templateAdapter.host.getActivity() instanceof MyAppCreateActivity) {
                ((MyAppCreateActivity) this.listener.templateAdapter.host.getActivity()).showStep(
                        this.listener.templateAdapter.templates.get(this.listener.position).type,
                        this.listener.templateAdapter.templates.get(this.listener.position).name);
                MyAppTemplatePagerAdapter.sendUserTrack(this.listener.templateAdapter,
                        this.listener.templateAdapter.templates.get(this.listener.position).type,
                        this.listener.templateAdapter.templates.get(this.listener.position).name);
                // Returning here keeps the creation activity open; only other host activities take
                // the result-and-finish path.
                return;
            }
            Intent intent = new Intent();
            // The calling activity reads the template type from this extra key.
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_template",
                    this.listener.templateAdapter.templates.get(this.listener.position).type);
            this.listener.templateAdapter.host.getActivity().setResult(Activity.RESULT_OK, intent);
            this.listener.templateAdapter.host.getActivity().finish();
            return;
        }
        final AppTypePagerAdapter adapter = this.listener.adapter;
        final int type = adapter.appTypes.get(this.listener.position).type;
        // Send API
        if (AppUtils.isNetworkConnected((Activity) adapter.context)) {
            if (adapter.session.isLoggedIn()) {
                // Set parameters.
                final String url = String.format("%s/%s", "https://app.builder.example/api/myapp", adapter.appId);
                final StringRequest request = new PartnerReportHandler(adapter, 2, url, new SaveAppResponseListener(adapter, adapter.appTypes.get(this.listener.position).name), new ErrorLogListener(adapter), type);
                // Send request.
                adapter.pendingRequest = request;
                // Queued under the tag save_interface_login, the same tag that appears in the
                // response listener.
                AppController.getInstance().addRequest(adapter.pendingRequest, "save_interface_login");
            } else {
                Toast.makeText(adapter.context, R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(adapter.context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

}
