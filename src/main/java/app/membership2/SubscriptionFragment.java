/*
 * Shows the subscription plans screen, loads owner pricing with a bearer-authenticated GET and
 * starts bronze or platinum trials. onCreateView looks up the views and, if the device is online
 * and the user is logged in, queues a PricingRequest whose replies go to
 * SubscriptionResponseListener and SubscriptionErrorListener. There is no first-load guard, so
 * each view creation sends a fresh load. One request field is shared by the pricing load and the
 * TrialActivationRequest from startTrial, and onStop cancels whichever was queued last; onStart
 * requeues only a cancelled, unanswered pricing load.
 */
package app.membership2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.model.Subscription;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.WrapContentVPager;

import java.util.ArrayList;

public class SubscriptionFragment extends Fragment {

    public static final String logTag = SubscriptionFragment.class.getSimpleName();

    public SubscriptionViews viewHolder;

    public AppPrefs sessionManager;
    public Context context;
    /**
     * Holds only the last queued request; after startTrial it points at the trial activation, so
     * onStop no longer cancels an earlier pricing load.
     */
    public StringRequest request;

    /**
     * Not assigned in this class; updateArrowVisibility does nothing while it is null.
     */
    public ArrayList<Subscription> pricingItems;
    public Subscription firstPlanItem;
    public Subscription secondPlanItem;
    public Subscription thirdPlanItem;
    public Subscription fourthPlanItem;
    public Subscription fifthPlanItem;
    public Subscription sixthPlanItem;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        viewHolder = new SubscriptionViews(view, getActivity());
        view.setTag(viewHolder);

        // Created before any request is queued, because the request headers read it when the
        // request is sent.
        sessionManager = new AppPrefs(context);

        viewHolder.toolbarTitle.setText(R.string.subscription_subscribe_toolbar_title);

        if (AppUtils.isNetworkConnected(getActivity())) {
            if (sessionManager.isLoggedIn()) {
                final String THE_URL = "https://app.appmaker.example/api/v2/owner/pricing";

                request = new PricingRequest(
                        this,
                        Request.Method.GET,
                        THE_URL,
                        new SubscriptionResponseListener(this),
                        new SubscriptionErrorListener(this)
                );

                AppController.getInstance().addRequest(request, "view_subscription");
            } else {
                Toast.makeText(context, R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The instanceof check limits resending to the pricing load, so a trial activation
        // cancelled in onStop is not sent again. On the first start the just-queued load is not
        // cancelled, so nothing is resent.
        if (request instanceof PricingRequest && request.isCanceled() && !request.hasHadResponseDelivered()) {
            request = new PricingRequest(
                    this,
                    Request.Method.GET,
                    request.getUrl(),
                    new SubscriptionResponseListener(this),
                    new SubscriptionErrorListener(this)
            );

            AppController.getInstance().addRequest(request, "view_subscription");
        }
    }

    @Override
    public void onStop() {
        // Cancelling keeps Volley from delivering a reply to the listeners while the screen is
        // stopped.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    /**
     * trialDays is never sent to the server; it only travels to TrialActivationResponseListener
     * for the next screen. The activation is a GET with the same auth headers as the pricing load.
     */
    public void startTrial(int trialStatus, int trialDays) {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (sessionManager.isLoggedIn()) {
                String url = "";

                // 0 activates the bronze trial, 1 the platinum trial
                if (trialStatus == 0) {
                    url = "https://app.appmaker.example/api/trial/bronze";
                } else if (trialStatus == 1) {
                    url = "https://app.appmaker.example/api/trial/platinum";
                }

                request = new TrialActivationRequest(
                        this,
                        Request.Method.GET,
                        url,
                        new TrialActivationResponseListener(this, trialStatus, trialDays),
                        new TrialActivationErrorListener(this)
                );

                // Overwrites the shared request field, so from here on onStop cancels this
                // activation.
                AppController.getInstance().addRequest(request, "membership_trial_activation");
            } else {
                Toast.makeText(context, R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Example with three plans: position 0 hides the start arrow and shows the end arrow; position
     * 2 shows the start arrow and hides the end arrow, because 2 + 1 is not below 3.
     */
    public static void updateArrowVisibility(SubscriptionFragment fragment) {
        if (fragment.pricingItems != null) {
            // show or hide arrow buttons depending on the pager position
            int selectedPosition = fragment.viewHolder.planPager.getCurrentItem();
            if (selectedPosition > 0) {
                fragment.viewHolder.startArrow.setVisibility(ImageButton.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the arrow's space in the layout.
                fragment.viewHolder.startArrow.setVisibility(ImageButton.INVISIBLE);
            }

            selectedPosition = selectedPosition + 1;
            if (selectedPosition < fragment.pricingItems.size()) {
                fragment.viewHolder.endArrow.setVisibility(ImageButton.VISIBLE);
            } else {
                fragment.viewHolder.endArrow.setVisibility(ImageButton.INVISIBLE);
            }
        }
    }

    public static class SubscriptionViews {
        public final TextView toolbarTitle;
        public final ViewPager viewPager;
        public final WrapContentVPager planPager;
        public final ImageButton startArrow;
        public final ImageButton endArrow;

        public SubscriptionViews(View itemView, Activity activity) {
            // The title comes from the host activity's layout, while the pagers and arrows come
            // from this fragment's inflated view.
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.viewPager = itemView.findViewById(R.id.subscription_layout);
            this.planPager = itemView.findViewById(R.id.subscription_button);
            this.startArrow = itemView.findViewById(R.id.arrow_start_button);
            this.endArrow = itemView.findViewById(R.id.arrow_end_button);
        }
    }
}
