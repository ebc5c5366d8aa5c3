/*
 * Shows the user's referral link and info. onAttach stores the context that onCreate needs for
 * FirebaseAnalytics. onCreateView logs the screen, builds the view holder, wires the copy and list
 * buttons, and POSTs the referral request when online. MembershipReferralResponseListener writes
 * into viewHolder, so the holder is created before the first load. onStop cancels the request, and
 * onStart sends it again if it was cancelled before any response was delivered and the network is
 * up.
 */
package app.membership2;

import com.android.volley.toolbox.StringRequest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.analytics.AnalyticsLogger;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class MembershipReferralFragment extends Fragment {

    public static final String TAG = MembershipReferralFragment.class.getSimpleName();
    /**
     * Read by ReferralRequest.getParams for the user token and language, so it must be non-null
     * whenever a load is queued.
     */
    public AppPrefs progressDialog;
    public FirebaseAnalytics analytics;
    public ReferralViewHolder viewHolder;
    public StringRequest request;
    /**
     * Stored in onAttach because onAttach runs before onCreate, which needs a context for
     * analytics before any view exists.
     */
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_membership_referral, container, false);
        viewHolder = new ReferralViewHolder(rootView);
        rootView.setTag(viewHolder);
        // The screen is logged whether or not the network is available.
        AnalyticsLogger.logScreen(analytics, TAG);
        // Assigned before the network check, so a later reload triggered from onStart finds it set
        // even when the first attempt was offline.
        progressDialog = new AppPrefs(getActivity());
        if (AppUtils.isNetworkConnected(getActivity())) {
            progressDialog = new AppPrefs(getActivity());
            // Method 1 is POST
            loadReferrals();
        } else {
            // Offline, request stays null, so onStart never retries, and the views keep their
            // layout defaults until the view is rebuilt.
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        // Both buttons are wired whatever the network state; the copy button copies whatever
        // linkView currently shows.
        viewHolder.copyButton.setOnClickListener(new ReferralCopyClickListener(MembershipReferralFragment.this));
        viewHolder.listButton.setOnClickListener(new OpenReferralListClickListener(MembershipReferralFragment.this));

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // A load stopped before its response arrived is sent again when the screen returns.
        if (request != null && request.isCanceled() && !request.hasHadResponseDelivered()
                && AppUtils.isNetworkConnected(getActivity())) {
            loadReferrals();
        }
    }

    /** Sends the load of the referral list. */
    void loadReferrals() {
        // Each call replaces the request field, so onStop cancels only the most recent load. It is
        // queued under the tag "membership_referral".
        request = new ReferralRequest(MembershipReferralFragment.this, com.android.volley.Request.Method.POST, "https://www.appbuilder.example/api/v3/membership/referral.php",
                new MembershipReferralResponseListener(MembershipReferralFragment.this),
                new MembershipReferralErrorListener(MembershipReferralFragment.this));
        AppController.getInstance().addRequest(request, "membership_referral");
    }

    @Override
    public void onStop() {
        if(request != null) {
            request.cancel();
        }
        super.onStop();
    }

    /**
     * Finds the referral views once; the response listener and the copy listener read them through
     * these fields.
     */
    public static class ReferralViewHolder {
        public final TextView titleView;
        public final TextView infoView;
        public final ImageButton copyButton;
        public final TextView linkView;
        public final TextView noUsernameView;
        public final Button listButton;
        public ReferralViewHolder(View view) {
            titleView = view.findViewById(R.id.membership_referral_title);
            infoView = view.findViewById(R.id.membership_referral_info);
            linkView = view.findViewById(R.id.membership_referral_link);
            copyButton = view.findViewById(R.id.membership_referral_copy);
            noUsernameView = view.findViewById(R.id.membership_referral_no_username);
            listButton = view.findViewById(R.id.list_referral);
        }
    }
}
