/*
 * Shows the payment confirmation screen and sends one GET confirmation request when the view is
 * first created, if the device has a network connection and the user is logged in. The request
 * carries the type and unique id taken from the host activity's intent.
 * ConfirmPaymentSuccessListener sets the activity result to OK on a successful reply, and
 * ConfirmPaymentErrorListener shows a toast on failure. onStop cancels the request, and onStart
 * sends a fresh copy when the previous one was cancelled before any reply arrived. The shouldLoad
 * flag keeps a recreated view from sending the request again until onDestroy resets it.
 */
package app.checkout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.util2.AppUtils;

public class ConfirmPaymentFragment extends Fragment {

    public static final String TAG = ConfirmPaymentFragment.class.getSimpleName();


    public ConfirmPaymentViews views;

    public StringRequest request;

    public AppPrefs session;

    public String uniqueId;

    public int type;

    /**
     * Set to false just before the first send, so a view rebuilt while the fragment instance
     * survives shows the screen without requesting again.
     */
    public Boolean shouldLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_confirm_payment, container, false);
        views = new ConfirmPaymentViews(rootView, getActivity());
        rootView.setTag(views);
        Intent intent = getActivity().getIntent();
        uniqueId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id");
        // A missing type extra becomes 0; a missing id stays null and is formatted as the text
        // "null" in the URL.
        type = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_type", 0);
        // Must be assigned before the request is queued, because ConfirmPaymentRequest.getHeaders
        // reads the bearer token and language from this session.
        session = new AppPrefs(getContext());
        views.toolbarTitle.setText(getString(R.string.order_confirm_payment_title));
        views.finishButton.setOnClickListener(new CloseClickListener(this));

        if (shouldLoad) //check load conditionally
        {
            shouldLoad = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    // For example, type 2 and id "abc" give
                    // ".../memberConfirm?type=2&unique_id=abc", with both values inserted without
                    // encoding.
                    String memberConfirmUrl = String.format("%s?%s=%s&%s=%s", "https://appbuilder.example/api/memberConfirm", "type", type, "unique_id", uniqueId);
                    request = new ConfirmPaymentRequest(this, Request.Method.GET, memberConfirmUrl, new ConfirmPaymentSuccessListener(this), new ConfirmPaymentErrorListener(this)); // Request dengan method GET
                    AppController.getInstance().addRequest(request, " confirm_payment");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shouldLoad = true; //ready to load in future fragment/fragment lifecycle
    }

    @Override
    public void onStart() {
        super.onStart();
        // A confirmation cancelled in onStop before its reply arrived is sent again.
        if (request != null && request.isCanceled() && !request.hasHadResponseDelivered()) {
            // Reuses the cancelled request's URL, so type and uniqueId are not read again from the
            // intent.
            request = new ConfirmPaymentRequest(this, Request.Method.GET, request.getUrl(), new ConfirmPaymentSuccessListener(this), new ConfirmPaymentErrorListener(this));
            AppController.getInstance().addRequest(request, " confirm_payment");
        }
    }

    @Override
    public void onStop() {
        if (request != null) {
            // A request cancelled here before its reply is sent again in onStart.
            request.cancel(); // Canceling request that's still in queue or running
        }

        super.onStop();
    }

    public static class ConfirmPaymentViews {

        public final TextView toolbarTitle;

        public final Button finishButton;

        public ConfirmPaymentViews(View rootView, Activity activity) {
            // The title is looked up in the activity rather than the fragment layout, so the host
            // activity's layout must contain toolbar_title.
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            finishButton = rootView.findViewById(R.id.button_finish);
        }
    }
}
