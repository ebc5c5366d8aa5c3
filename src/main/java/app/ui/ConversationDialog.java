/*
 * Bottom sheet that fetches and shows message counts and participant photos for the conversations
 * among one customer, one driver and one partner. The three vuid fields must be set before the
 * view is created. On the first onCreateView a GET URL is built from them and sent through
 * loadConversation, which keeps the request so that onStop can cancel it and onStart can send it
 * again. bindConversation fills the views from conversation and holder. The three pair rows get
 * their click listeners each time the view is created.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.Locale;

import app.model.ChatMessage;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class ConversationDialog extends BottomSheetDialogFragment {

    public static final String TAG = ConversationDialog.class.getSimpleName();

    /**
     * Created only on the first view creation, after the network check passes, and stays null
     * otherwise.
     */
    public AppPrefs session;
    /**
     * The latest request sent by loadConversation, which onStop and onStart inspect. It is null
     * until the first send.
     */
    public StringRequest request;
    public Fragment parentFragment;

    public ChatMessage conversation;
    /**
     * Cleared on the first onCreateView, so a later view recreation does not fetch again; only the
     * cancelled-request resend in onStart can repeat the call.
     */
    public boolean firstLoad = true;

    public ConversationViewHolder holder;

    /**
     * An empty string means that participant is absent. bindConversation compares these with
     * equals, so they must be non-null when it runs.
     */
    public String customerVuid;
    public String driverVuid;
    public String partnerVuid;

    /**
     * Needs conversation and holder set and the fragment attached, because it reads getContext().
     * A pair row is shown only when both of its vuids are non-empty. For example, customer "c1",
     * driver "" and partner "p1" leaves only the customer-partner row visible.
     */
    public static void bindConversation(ConversationDialog fragment) {
        if (fragment.customerVuid.equals("") || fragment.driverVuid.equals("")) {
            fragment.holder.customerDriverLayout.setVisibility(View.GONE);
        } else {
            fragment.holder.customerDriverLayout.setVisibility(View.VISIBLE);
        }

        if (fragment.customerVuid.equals("") || fragment.partnerVuid.equals("")) {
            fragment.holder.customerPartnerLayout.setVisibility(View.GONE);
        } else {
            fragment.holder.customerPartnerLayout.setVisibility(View.VISIBLE);
        }

        if (fragment.driverVuid.equals("") || fragment.partnerVuid.equals("")) {
            fragment.holder.driverPartnerLayout.setVisibility(View.GONE);
        } else {
            fragment.holder.driverPartnerLayout.setVisibility(View.VISIBLE);
        }

        // Each count goes into the same format string with the device's default locale, so the
        // digits follow the user's locale.
        fragment.holder.totalCustomerDriver.setText(String.format(Locale.getDefault(),
                fragment.getContext().getString(R.string.dialog_conversation_number_of_messages),
                fragment.conversation.cntMessageCustDriver));
        fragment.holder.totalCustomerPartner.setText(String.format(Locale.getDefault(),
                fragment.getContext().getString(R.string.dialog_conversation_number_of_messages),
                fragment.conversation.cntMessageCustPartner));
        fragment.holder.totalDriverPartner.setText(String.format(Locale.getDefault(),
                fragment.getContext().getString(R.string.dialog_conversation_number_of_messages),
                fragment.conversation.cntMessageDriverPartner));

        // Each photo URL is the fixed prefix plus the stored photo value. Each URL feeds two image
        // views, one for every row that participant appears in.
        final String customerPhotoUrl = "https://www.appmaker.example/api/userphoto/" + fragment.conversation.customerPhoto;
        final String driverPhotoUrl = "https://www.appmaker.example/api/userphoto/" + fragment.conversation.driverPhoto;
        final String partnerPhotoUrl = "https://www.appmaker.example/api/userphoto/" + fragment.conversation.partnerPhoto;

        // Each of the six loads requests a Bitmap with the shared image options and sends it to a
        // different image view through its own target class.
        Glide.with(fragment.getContext())
            .asBitmap()
            .load(customerPhotoUrl)
            .apply(AppUtils.createImageOptions())
            .into(new ThumbnailImageTarget(fragment, fragment.holder.iconCustomerDriverLeft));

        Glide.with(fragment.getContext())
            .asBitmap()
            .load(driverPhotoUrl)
            .apply(AppUtils.createImageOptions())
            .into(new ProductIconImageTarget(fragment, fragment.holder.iconCustomerDriverRight));

        Glide.with(fragment.getContext())
            .asBitmap()
            .load(customerPhotoUrl)
            .apply(AppUtils.createImageOptions())
            .into(new CustomerLeftIconTarget(fragment, fragment.holder.iconCustomerPartnerLeft));

        Glide.with(fragment.getContext())
            .asBitmap()
            .load(partnerPhotoUrl)
            .apply(AppUtils.createImageOptions())
            .into(new RoundedImageTarget(fragment, fragment.holder.iconCustomerPartnerRight));

        Glide.with(fragment.getContext())
            .asBitmap()
            .load(driverPhotoUrl)
            .apply(AppUtils.createImageOptions())
            .into(new IconImageTarget(fragment, fragment.holder.iconDriverPartnerLeft));

        Glide.with(fragment.getContext())
            .asBitmap()
            .load(partnerPhotoUrl)
            .apply(AppUtils.createImageOptions())
            .into(new DriverRightIconTarget(fragment, fragment.holder.iconDriverPartnerRight));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fresh holder is built for each inflated view, so later binds write to the views
        // currently shown.
        final View view = inflater.inflate(R.layout.dialog_show_conversation, container, false);
        holder = new ConversationViewHolder(view);
        view.setTag(holder);

        if (firstLoad) {
            firstLoad = false;

            // Network is checked before login. Either failure shows a short toast and sends no
            // request.
            if (AppUtils.isNetworkConnected(getActivity())) {
                session = new AppPrefs(getContext());
                if (session.isLoggedIn()) {
                    // Example: with customer c1, partner p1 and driver d1 the query is
                    // cust_vuid=c1&partner_vuid=p1&driver_vuid=d1.
                    final String url = String.format("%s?%s=%s&%s=%s&%s=%s",
                            "https://app.appmaker.example/api/owner/view-conversation",
                            "cust_vuid", customerVuid, "partner_vuid", partnerVuid,
                            "driver_vuid", driverVuid) ;

                    loadConversation(url);
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        // Listeners are attached on every view creation, including when no request was sent.
        holder.customerDriverLayout.setOnClickListener(new ConversationClickListener(this));
        holder.customerPartnerLayout.setOnClickListener(new OpenConversationClickListener(this));
        holder.driverPartnerLayout.setOnClickListener(new ConversationOpenListener(this));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sends again a request that was cancelled while the sheet was stopped.
        if (this.request != null && this.request.isCanceled()) {
            loadConversation(this.request.getUrl());
        }
    }

    /**
     * Replaces the stored request with a new GET for the given URL, queued under the tag
     * "view_conversation" with response and error listeners bound to this fragment.
     */
    private void loadConversation(String url) {
        this.request = new ListHeaderRequest(this,
                Request.Method.GET, url, new ConversationResponseListener(this), new ConversationErrorListener(this));
        AppController.getInstance().addRequest(request, "view_conversation");
    }

    @Override
    public void onStop() {
        // Only a request still waiting for its response is cancelled. A finished one is left
        // uncancelled, so onStart does not resend it.
        if (this.request != null && !this.request.hasHadResponseDelivered()) {
            this.request.cancel();
        }

        super.onStop();
    }

    /**
     * Looks up every view that bindConversation writes, once per inflated layout.
     */
    public static class ConversationViewHolder {

        public final TextView totalCustomerDriver;
        public final TextView totalCustomerPartner;
        public final TextView totalDriverPartner;
        public final ImageView iconCustomerDriverLeft;
        public final ImageView iconCustomerDriverRight;
        public final ImageView iconCustomerPartnerLeft;
        public final ImageView iconCustomerPartnerRight;
        public final ImageView iconDriverPartnerLeft;
        public final ImageView iconDriverPartnerRight;

        public final LinearLayout customerDriverLayout;
        public final LinearLayout customerPartnerLayout;
        public final LinearLayout driverPartnerLayout;

        public ConversationViewHolder(View view) {
            totalCustomerDriver = view.findViewById(R.id.customer_and_driver_total);
            totalCustomerPartner = view.findViewById(R.id.customer_and_partner_total);
            totalDriverPartner = view.findViewById(R.id.driver_and_partner_total);

            iconCustomerDriverLeft = view.findViewById(R.id.icon_customer_and_driver_left);
            iconCustomerDriverRight = view.findViewById(R.id.icon_customer_and_driver_right);
            iconCustomerPartnerLeft = view.findViewById(R.id.icon_customer_and_partner_left);
            iconCustomerPartnerRight = view.findViewById(R.id.icon_customer_and_partner_right);
            iconDriverPartnerLeft = view.findViewById(R.id.icon_driver_and_partner_left);
            iconDriverPartnerRight = view.findViewById(R.id.icon_driver_and_partner_right);

            customerDriverLayout = view.findViewById(R.id.customer_driver_layout);
            customerPartnerLayout = view.findViewById(R.id.customer_partner_layout);
            driverPartnerLayout = view.findViewById(R.id.driver_partner_layout);
        }
    }
}
