/*
 * Shows the confirmation screen for a chosen payment: icon, payment code, tags, membership name,
 * info, warnings, price breakdown and a submit action. On the first view creation it takes the
 * ProductDetail from the hosting payment selection activity. It then binds every field from that
 * object, choosing text and visibility from which values are null or empty and from the numeric
 * type. The view holder, analytics handle and prefs helper are kept in public fields that the
 * click listeners read, and onStop cancels whatever request is stored in request.
 */
package app.membership2;

import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPaymentSelectionActivity;

import java.text.NumberFormat;
import java.util.Locale;

import app.analytics.AnalyticsLogger;
import app.model.ProductDetail;
import app.session.AppPrefs;
import app.util.UrlBuilder;
import app.util2.AppUtils;

public class MembershipPaymentConfirmFragment extends Fragment {
    /**
     * Screen name used for analytics screen and click logging, also used by DetailToggleListener.
     */
    public static final String TAG = MembershipPaymentConfirmFragment.class.getSimpleName();

    /**
     * Set in onAttach; onCreateView uses it for analytics and Glide, and it runs after attachment.
     */
    public Context context;

    /**
     * Network request tied to this screen, if one is stored; it is cancelled in onStop.
     */
    public StringRequest request;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public FirebaseAnalytics analytics;
    public PaymentConfirmViews views;
    /**
     * Prefs helper from which MembershipPaymentRequest reads the bearer token and language for its
     * headers.
     */
    public AppPrefs loadingDialog;
    /**
     * Payment data bound into the views; while it is null, every view that depends on it keeps its
     * layout default.
     */
    public ProductDetail membership;
    /**
     * Makes the membership pull from the activity happen once, so a recreated view reuses the
     * value this fragment already holds.
     */
    public Boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_membership_payment_confirm, container, false);
        views = new PaymentConfirmViews(view, getActivity());
        // Tags the root view with the holder so code that has only the view can reach the same
        // references.
        view.setTag(views);

        analytics = FirebaseAnalytics.getInstance(context);
        AnalyticsLogger.logScreen(analytics, TAG);

        loadingDialog = new AppPrefs(getActivity());

        views.toolbarTitle.setText(getString(R.string.membership_payment_toolbar_title));

        views.detailButton.setOnClickListener(new DetailToggleListener(this));

        if (firstLoad) {
            firstLoad = false;
            // If another activity hosts the fragment, membership stays null and nothing in the
            // block below is bound.
            if (getActivity() instanceof MembershipPaymentSelectionActivity) {
                membership = ((MembershipPaymentSelectionActivity) getActivity()).paymentPrice;
            }
        }

        if (membership != null) {
            // The product's icon path is appended to the fixed reference base URL.
            String membershipIconUrl = UrlBuilder.from("https://www.app-backend.example/api/reference/").append(membership.icons).toString();
            com.bumptech.glide.RequestBuilder<Drawable> builder = com.bumptech.glide.Glide.with(context).load(membershipIconUrl);
            builder.load(membershipIconUrl);
            // Placeholder options are applied before loading into the icon view.
            builder
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(views.icon);

            views.paymentCode.setText(membership.paymentCode);
            views.tags.setText(membership.tags);

            // A null membership name falls back to the top-up label.
            if (membership.membership != null) {
                views.membershipName.setText(membership.membership);
            } else {
                views.membershipName.setText(getString(R.string.membership_payment_top_up_Label));
            }

            if (membership.info != null) {
                views.info.setText(membership.info);
            } else {
                views.info.setVisibility(View.GONE);
            }

            // When a warning is present, types below 200 render it as HTML with 24-pixel padding
            // on the left, top and right; types 200 and above show it as plain text.
            if (membership.warnings != null) {
                views.warning.setVisibility(View.VISIBLE);
                if (membership.type < 200) {
                    views.warning.setText(Html.fromHtml(membership.warnings));
                    views.warning.setPadding(24, 24, 24, 0);
                } else {
                    views.warning.setText(membership.warnings);
                }
            } else {
                views.warning.setVisibility(View.GONE);
            }

            // tags must be non-null here because equals is called on it directly. An empty string
            // hides the copy button and the tags, and asks the RelativeLayout parent to centre the
            // payment code vertically.
            if (!membership.tags.equals("")) {
                views.copyPaymentCodeButton.setVisibility(View.VISIBLE);
                views.tags.setVisibility(View.VISIBLE);
            } else {
                views.copyPaymentCodeButton.setVisibility(View.GONE);
                views.tags.setVisibility(View.GONE);

                // The cast requires the payment code's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) views.paymentCode.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_VERTICAL);
            }

            // Important info is shown, as HTML, only when it is present and the type is 200 or
            // higher.
            if (membership.importantInfo != null) {
                if (membership.type < 200) {
                    views.importantInfo.setVisibility(View.GONE);
                } else {
                    views.importantInfo.setVisibility(View.VISIBLE);
                    views.importantInfo.setText(Html.fromHtml(membership.importantInfo));
                }
            } else {
                views.importantInfo.setVisibility(View.GONE);
            }

            // Amounts are grouped using the device locale and prefixed with Rp. For example,
            // 150000 becomes "Rp 150,000" in an English locale.
            views.price.setText(String.format(Locale.getDefault(), "%s %s", "Rp", NumberFormat.getNumberInstance(Locale.getDefault()).format(membership.price)));
            views.additional.setText(String.format(Locale.getDefault(), "%s %s", "Rp", NumberFormat.getNumberInstance(Locale.getDefault()).format(membership.additional)));
            views.total.setText(String.format(Locale.getDefault(), "%s %s", "Rp", NumberFormat.getNumberInstance(Locale.getDefault()).format(membership.total)));

            // The copy buttons get their handlers only when membership is present.
            views.copyPaymentCodeButton.setOnClickListener(new CopyPaymentInfoClickListener(this));
            views.copyTotalButton.setOnClickListener(new CopyPaymentTotalClickListener(this));

            // Type 0 gets the confirm handler. Types 207 and 208, and 250 through 270 inclusive,
            // get the process handler. Every other type hides the submit button. Because && binds
            // tighter than ||, the range test is evaluated as one group: for example, 255 matches,
            // while 249 and 271 do not.
            if (membership.type == 0) {
                views.submitButton.setVisibility(View.VISIBLE);
                views.submitButton.setOnClickListener(new ConfirmPaymentClickListener(this));
            } else if (membership.type == 207 || membership.type == 208 || membership.type >= 250 && membership.type <= 270) {
                views.submitButton.setVisibility(View.VISIBLE);
                views.submitButton.setOnClickListener(new ProcessPaymentClickListener(this));
            } else {
                views.submitButton.setVisibility(View.GONE);
            }
        }

        return view;
    }

    @Override
    public void onStop() {
        // Cancelling here stops Volley from delivering a response to a fragment that has stopped.
        if (request != null) {
            request.cancel();
        }

        super.onStop();
    }

    /**
     * Holds the views looked up in each onCreateView. toolbarTitle is found in the activity rather
     * than in the inflated layout; every other view comes from the layout.
     */
    public static class PaymentConfirmViews {
        public final TextView toolbarTitle;
        public final ImageView icon;
        public final TextView paymentCode;
        public final TextView tags;
        public final TextView membershipName;
        public final TextView warning;
        public final TextView price;
        public final TextView additional;
        public final TextView total;
        public final TextView importantInfo;
        public final TextView info;
        public final Button submitButton;
        public final ImageButton copyPaymentCodeButton;
        public final Button detailButton;
        public final RelativeLayout detailLayout;
        public final ImageButton copyTotalButton;

        public PaymentConfirmViews(View view, Activity activity) {
            // Depends on the host activity's own layout containing the toolbar_title id.
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.icon = view.findViewById(R.id.membership_payment_confirm_icon);
            this.paymentCode = view.findViewById(R.id.membership_payment_confirm_payment_code);
            this.copyPaymentCodeButton = view.findViewById(R.id.membership_payment_confirm_copy_payment_code);
            this.tags = view.findViewById(R.id.membership_payment_confirm_tags);
            this.detailButton = view.findViewById(R.id.membership_payment_confirm_detail_button);
            this.detailLayout = view.findViewById(R.id.membership_payment_confirm_detail_layout);
            this.membershipName = view.findViewById(R.id.membership_payment_confirm_membership);
            this.price = view.findViewById(R.id.membership_payment_confirm_price);
            this.info = view.findViewById(R.id.membership_payment_confirm_info);
            this.additional = view.findViewById(R.id.membership_payment_confirm_additional);
            this.copyTotalButton = view.findViewById(R.id.membership_payment_confirm_copy_total_button);
            this.total = view.findViewById(R.id.membership_payment_confirm_total);
            this.warning = view.findViewById(R.id.membership_payment_confirm_warning);
            this.importantInfo = view.findViewById(R.id.membership_payment_confirm_important_info);
            this.submitButton = view.findViewById(R.id.membership_payment_selection_submit_button);
        }
    }
}
