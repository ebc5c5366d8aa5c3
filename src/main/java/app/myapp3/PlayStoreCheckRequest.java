/*
 * Authenticated Volley request for the Play Store check whose parsing step also drives the screen
 * and chains the owner check POST. Parsing runs on a Volley worker thread, so the work on the
 * status card and the follow-up request are posted to the main looper. Parsing is left to
 * StringRequest, so the listener still receives the plain reply text.
 */
package app.myapp3;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import app.util2.AppUtils;
import app.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A StringRequest with JSON, bearer and language headers. A successful reply from the check URL
 * marks the check as passed and starts the follow-up POST, unless its screen is gone by then.
 */
public class PlayStoreCheckRequest extends StringRequest {
    public final PlayStoreFragment fragment;

    public PlayStoreCheckRequest(PlayStoreFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.fragment = fragment;
    }

    /**
     * Built on each call, so the session's current token and language are sent.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        headers.put("Accept-Language", this.fragment.session.getLanguage());

        return headers;
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        // Throws NullPointerException if the request was built without a fragment, before any UI
        // work is queued.
        Objects.requireNonNull(this.fragment);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The screen may have been left while the answer was on its way.
                if (!fragment.isAdded()) return;
                // Success state: green text and card, the card disabled, the success icon shown
                // and the progress view hidden.
                fragment.views.checkText.setText(fragment.getString(R.string.fragment_check_play_store_success_button));
                fragment.views.checkText.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.context, R.color.colorSuccess));
                fragment.views.checkStatusCard.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.context, R.color.colorSuccess));
                fragment.views.checkStatusCard.setEnabled(false);
                fragment.views.checkIcon.setVisibility(View.VISIBLE);
                fragment.views.checkIcon.setImageResource(R.drawable.ic_success_outline);
                fragment.views.checkProgress.setVisibility(View.GONE);

                // Connectivity and login are checked again when the runnable runs. If either
                // fails, a toast is shown and the success state stays in place with no POST.
                if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                    if (fragment.session.isLoggedIn()) {
                        // The POST goes to the check endpoint with the app's unique id appended.
                        // It is kept in fragment.infoRequest, replacing any earlier reference, and
                        // queued under the check_play_store tag.
                        fragment.infoRequest = new PlayStoreCheckPostRequest(fragment, Request.Method.POST,
                                UrlBuilder.from("https://app.example/api/v2/owner/myapp/playstore/check/").append(fragment.appUniqueId)
                                        .toString(), new PlayStoreCheckResponseListener(fragment), new PlayStoreCheckErrorListener(fragment));
                        AppController.getInstance().addRequest(fragment.infoRequest, "check_play_store");
                    } else {
                        Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The posted runnable has no effect on parsing; the reply is decoded as a plain string.
        return super.parseNetworkResponse(response);
    }
}
