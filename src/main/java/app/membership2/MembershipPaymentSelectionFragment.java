/*
 * Shows the payment summary for the product chosen in the hosting payment selection activity, and
 * wires the detail, change and submit buttons. The context saved in onAttach is used by onCreate
 * for analytics and later by the image loader, so attach must come before both. On the first view
 * creation the product is copied from the activity. Every view creation then fills the price,
 * additional and total lines, icon, title, name, info, warning and important-info text from that
 * product. The submit button gets its listener only when a product is present, and any pending
 * request is cancelled on stop.
 */
package app.membership2;

import com.android.volley.toolbox.StringRequest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPaymentSelectionActivity;

import java.text.NumberFormat;
import java.util.Locale;

import app.analytics.AnalyticsLogger;
import app.model.ProductDetail;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class MembershipPaymentSelectionFragment extends Fragment {
    public static final String TAG = MembershipPaymentSelectionFragment.class.getSimpleName();

    /**
     * Holder for the widgets of the current layout, also stored as the root view's tag.
     */
    public Views views;

    public ProductDetail selectedMembership;
    public String selectedUniqueId;

    public AppPrefs loadingHelper;
    public FirebaseAnalytics analytics;

    public Context context;
    /**
     * Stays true until the first onCreateView pulls the product from the activity, and onDestroy
     * sets it back so a recreated instance pulls again. Views rebuilt while this instance lives
     * reuse the product it already holds.
     */
    public Boolean isFirstLoad = true;

    /**
     * In-flight request, if any; onStop cancels it.
     */
    public StringRequest pendingRequest;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the context stored in onAttach, which runs before onCreate.
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_membership_payment_selection, container, false);
        // The holder needs the activity because the toolbar title is found in the activity layout,
        // not in this fragment's view.
        view.setTag(views = new Views(view, getActivity()));

        AnalyticsLogger.logScreen(analytics, TAG);
        // Unique id passed in the launching intent; it is null when the extra is absent.
        selectedUniqueId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id");
        loadingHelper = new AppPrefs(getContext());

        views.toolbarTitle.setText(getString(R.string.membership_payment_toolbar_title));
        views.detailButton.setOnClickListener(new ToggleVisibilityListener(this));
        views.changeButton.setOnClickListener(new ChangePaymentClickListener(this));

        if (isFirstLoad) {
            isFirstLoad = false;
            // If the host is any other activity, selectedMembership stays null and the block below
            // is skipped. The widgets then keep their layout defaults and the submit button has no
            // listener.
            if (getActivity() instanceof MembershipPaymentSelectionActivity) {
                this.selectedMembership = ((MembershipPaymentSelectionActivity)getActivity()).paymentPrice;
            }
        }

        if (selectedMembership != null) {
            // Amounts use the default locale's digit grouping after a fixed Rp prefix. For
            // example, a price of 150000 shows as Rp 150.000 under an Indonesian locale and as Rp
            // 150,000 under a US one.
            views.priceText.setText(String.format(Locale.getDefault(), "%s %s", "Rp", NumberFormat.getNumberInstance(Locale.getDefault()).format(selectedMembership.price)));
            views.additionalText.setText(String.format(Locale.getDefault(), "%s %s", "Rp", NumberFormat.getNumberInstance(Locale.getDefault()).format(selectedMembership.additional)));
            views.totalText.setText(String.format(Locale.getDefault(), "%s %s", "Rp", NumberFormat.getNumberInstance(Locale.getDefault()).format(selectedMembership.total)));

            // The icons field is appended as the last path segment of the reference URL.
            String url = "https://www.provider.example/api/reference/" + selectedMembership.icons;
            Glide.with(context).load(url).apply(AppUtils.createPlaceholderOptions()).into(views.icon);
            views.title.setText(selectedMembership.title);

            // A null membership name falls back to the top-up label string.
            if (selectedMembership.membership != null) {
                views.membershipName.setText(selectedMembership.membership);
            } else {
                views.membershipName.setText(getString(R.string.membership_payment_top_up_Label));
            }

            if (selectedMembership.info != null) {
                views.infoText.setText(selectedMembership.info);
            } else {
                views.infoText.setVisibility(View.GONE);
            }

            if (selectedMembership.warnings != null) {
                views.warningText.setVisibility(View.VISIBLE);
                // Types below 200 get the warning parsed as HTML, with 24 px padding on the left,
                // top and right. For example, type 150 renders the markup, while type 200 shows
                // the raw string with the layout's padding.
                if (selectedMembership.type < 200) {
                    views.warningText.setText(Html.fromHtml(selectedMembership.warnings));
                    views.warningText.setPadding(24,24,24,0);
                } else {
                    views.warningText.setText(selectedMembership.warnings);
                }
            } else {
                views.warningText.setVisibility(View.GONE);
            }

            if (selectedMembership.importantInfo != null) {
                // Important info is shown only for types 200 and above, and then as HTML; below
                // 200 it stays hidden even when present.
                if (selectedMembership.type < 200) {
                    views.importantInfoText.setVisibility(View.GONE);
                } else {
                    views.importantInfoText.setVisibility(View.VISIBLE);
                    views.importantInfoText.setText(Html.fromHtml(selectedMembership.importantInfo));
                }
            } else {
                views.importantInfoText.setVisibility(View.GONE);
            }

            views.submitButton.setOnClickListener(new SelectionConfirmPaymentClickListener(this));

        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isFirstLoad = true;
    }

    @Override
    public void onStop() {
        // Cancelling before super.onStop means Volley delivers no callback for this request, so no
        // response reaches the fragment after it has stopped.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        super.onStop();
    }

    /**
     * Looks up each widget once per inflated view. All of them except the toolbar title come from
     * the fragment's own layout, so an id that is absent there leaves that field null.
     */
    public static class Views {
        public final TextView toolbarTitle;
        public final ImageView icon;
        public final TextView title;
        public final Button changeButton;
        public final TextView membershipName;
        public final TextView priceText;
        public final TextView infoText;
        public final TextView additionalText;
        public final TextView totalText;
        public final TextView warningText;
        public final TextView importantInfoText;
        public final Button detailButton;
        public final RelativeLayout detailLayout;
        public final Button submitButton;

        public Views(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            icon = view.findViewById(R.id.membership_payment_selection_icon);
            title = view.findViewById(R.id.membership_payment_selection_title);
            changeButton = view.findViewById(R.id.membership_payment_selection_change_button);
            membershipName = view.findViewById(R.id.membership_payment_selection_membership);
            priceText = view.findViewById(R.id.membership_payment_selection_price);
            infoText = view.findViewById(R.id.membership_payment_selection_info);
            additionalText = view.findViewById(R.id.membership_payment_selection_additional);
            totalText = view.findViewById(R.id.membership_payment_selection_total);
            warningText = view.findViewById(R.id.membership_payment_selection_warning);
            importantInfoText = view.findViewById(R.id.membership_payment_selection_important_info);
            detailButton = view.findViewById(R.id.membership_payment_selection_detail_button);
            detailLayout = view.findViewById(R.id.membership_payment_selection_detail_layout);
            submitButton = view.findViewById(R.id.membership_payment_selection_submit_button);
        }
    }
}
