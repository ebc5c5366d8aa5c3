/*
 * Home screen of ID verification: it inflates the home layout, logs a screen view and wires the
 * activate button to CameraPermissionClickListener. The context saved in onAttach feeds
 * FirebaseAnalytics in onCreate, and the click listener later uses that instance to log taps. When
 * the verifyId_process argument is present, it is kept in processStatus.
 */
package app.register;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;

import app.analytics.AnalyticsLogger;

public class VerifyIdHomeFragment extends Fragment {
    /**
     * Used as the screen name for analytics, and by the click listener when it logs taps.
     */
    public static final String TAG = VerifyIdHomeFragment.class.getSimpleName();

    public FirebaseAnalytics analytics;
    public String processStatus;
    public HomeViewHolder holder;
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so the context is already set when analytics is created.
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This analytics instance is shared with CameraPermissionClickListener through the public
        // field.
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_id_home_new, container, false);
        holder = new HomeViewHolder(view);
        // The holder is stored as the view's tag, so code that holds only the view can reach the
        // button.
        view.setTag(holder);

        AnalyticsLogger.logScreen(analytics, TAG);

        if (getArguments() != null) {
            // Arguments are optional; without them processStatus stays null.
            processStatus = getArguments().getString("verifyId_process");
            String verifyStatus = getArguments().getString("verify_status");

            if (processStatus != null && processStatus.equals("1")) {
                LayoutInflater layoutInflater = getLayoutInflater();
            }
        }

        holder.activateButton.setOnClickListener(new CameraPermissionClickListener(this));

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Finds the activate button once for each inflated view.
     */
    public static class HomeViewHolder {
        public final Button activateButton;

        public HomeViewHolder(View view) {
            activateButton = view.findViewById(R.id.verify_id_home_activate_button);
        }
    }
}
