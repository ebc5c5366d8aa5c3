/*
 * Bottom sheet asking the user to verify their identity. On creation it logs a screen view under
 * TAG, builds a fresh AppPrefs session and wires the close icon, later and verify buttons to their
 * listeners, each given this dialog. When stopped, it cancels any request held in activeRequest.
 */
package app.ui;

import com.android.volley.toolbox.StringRequest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import app.analytics.AnalyticsLogger;
import app.session.AppPrefs;

public class VerificationDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    /**
     * Simple class name, used as the analytics screen name.
     */
    public static final String TAG = VerificationDialog.class.getSimpleName();

    public FirebaseAnalytics analytics;
    public AppPrefs session;
    /**
     * Stays null unless something assigns it, and onStop checks for that.
     */
    public StringRequest activeRequest;
    public VerificationViews views;

    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        final View view = inflater.inflate(R.layout.dialog_verification_identity, container, false);
        view.setTag(views = new VerificationViews(view));

        // Uses the context saved in onAttach, which the fragment lifecycle runs before
        // onCreateView.
        this.analytics = FirebaseAnalytics.getInstance(context);
        AnalyticsLogger.logScreen(this.analytics, TAG);

        // setup user session
        session = new AppPrefs(getContext());

        views.closeIcon.setOnClickListener(new AnalyticsClickListener(this));
        views.laterButton.setOnClickListener(new VerificationLaterClickListener(this));
        views.verifyButton.setOnClickListener(new VerifyStatusClickListener(this));

        return view;
    }

    @Override
    public void onStop() {
        // Once a request is cancelled, Volley does not deliver its reply, so no listener acts on
        // this dialog after it stops.
        if (activeRequest != null) {
            activeRequest.cancel();
        }
        super.onStop();
    }

    /**
     * Holds the close icon and the two buttons found in the inflated layout.
     */
    public static class VerificationViews {

        public final ImageView closeIcon;
        public final Button verifyButton;
        public final Button laterButton;

        public VerificationViews(View parent) {
            this.closeIcon = parent.findViewById(R.id.close_dialog);
            this.verifyButton = parent.findViewById(R.id.verification_button);
            this.laterButton = parent.findViewById(R.id.verification_later_button);
        }
    }
}
