/*
 * Saves the chosen industry for the current app. With a network connection and a logged-in
 * session, it builds a PUT IndustryRequest, stores it on the fragment and queues it. Otherwise it
 * shows a no-connection or not-logged-in toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

public class SaveIndustryClickListener implements View.OnClickListener {
    public final IndustryFragment fragment;

    public SaveIndustryClickListener(IndustryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Connectivity is checked before login, so an offline, logged-out user sees only the
        // no-connection message.
        if (AppUtils.isNetworkConnected(this.fragment.getActivity())) {
            if (this.fragment.session.isLoggedIn()) {
                // The selected app's id is formatted into the path; the picked industry goes in the
                // body (IndustryRequest.getParams).
                this.fragment.request = new IndustryRequest(
                        this.fragment, Request.Method.PUT,
                        String.format("%s/%s", "https://api.example/api/myapp", this.fragment.category.uniqueId),
                        new SaveIndustryResponseListener(this.fragment),
                        new SaveIndustryErrorListener(this.fragment)
                );

                // The request is stored on the fragment before queuing, so the fragment holds the
                // latest save in flight; it is queued under the tag "save_industry".
                AppController.getInstance().addRequest(this.fragment.request, "save_industry");
            } else {
                Toast.makeText(this.fragment.getContext(), R.string.not_login_error,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.fragment.getContext(), R.string.no_connection_error,
                    Toast.LENGTH_SHORT).show();
        }

    }
}
