/*
 * Selfie instruction screen. It wires the photo button to VerifyIdPhotoClickListener. When online
 * and logged in, it fetches the verification status, whose success handler wires the example
 * button. onStop cancels that request if it is still pending.
 */
package app.register;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.analytics.AnalyticsLogger;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class VerifySelfieFragment extends Fragment {
    public static final String TAG = VerifySelfieFragment.class.getSimpleName();
    public VerifySelfieViews views;
    public Context context;
    public FirebaseAnalytics analytics;

    public AppPrefs session;
    /**
     * Null when the request was skipped; onStop checks for this.
     */
    public StringRequest request;

    /**
     * Filled by VerifyIdPhotoClickListener from the "image_id" argument on each tap.
     */
    public String imageId;

    public static class VerifySelfieViews {
        public final Button photoButton;
        public final Button exampleButton;

        public VerifySelfieViews(View view) {
            photoButton = view.findViewById(R.id.verify_id_selfie_instruction_photo_button);
            exampleButton = view.findViewById(R.id.see_example);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context comes from onAttach, which runs first.
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_verify_id_selfie_instruction, container, false);
        views = new VerifySelfieViews(rootView);
        rootView.setTag(views);

        AnalyticsLogger.logScreen(analytics, TAG);

        session = new AppPrefs(getActivity());

        views.photoButton.setOnClickListener(new VerifyIdPhotoClickListener(this));

        // Without network or login, only a toast is shown, and the example button never gets a
        // listener.
        if (AppUtils.isNetworkConnected(getActivity())) {
            session = new AppPrefs(getActivity());
            if (session.isLoggedIn()) {
                // Uses the same status endpoint and "verifyStatus" queue tag as the ID instruction
                // screen, but with selfie-specific listeners.
                request = new VerifySelfieRequest(this, Request.Method.GET, "https://app.builder.example/api/user/verifyStatus", new SelfieVerifyStatusResponseListener(this), new VerifySelfieErrorListener(this));
                AppController.getInstance().addRequest(request, "verifyStatus");
            } else Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
        } else Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        return rootView;
    }

    @Override
    public void onStop() {
        // Stops a late reply from wiring buttons on a stopped fragment.
        if (request != null) request.cancel();
        super.onStop();
    }
}
