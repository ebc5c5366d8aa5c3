/*
 * Settings menu for one app. It reads the app's id, codename and demo web address from the hosting
 * activity's intent and sets the toolbar title. Each settings row gets its own click listener
 * holding this fragment. The user's subscription is loaded through SubscriptionRequest, with
 * SubscriptionResponseListener and ReferralErrorListener handling the reply. firstLoad and
 * subscriptionRequest are shared by onCreateView, onStart, onStop and onDestroy to decide when
 * that load is sent, cancelled or sent again.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.util2.AppUtils;

public class SelectedAppSettingFragment extends Fragment {

    public static final String TAG = SelectedAppSettingFragment.class.getSimpleName();

    public Views views;
    public String selectedAppId;
    public String selectedAppCodename;
    public String selectedAppDemoWeb;
    public StringRequest subscriptionRequest;
    public AppPrefs session;
    public Boolean firstLoad = true;

    /**
     * Set in onAttach and kept apart from the context field.
     */
    public Context attachedContext;
    /**
     * Field initializers run before the fragment is attached, so getContext() returns null here;
     * the field holds null until onCreateView assigns it.
     */
    public Context context = getContext();
    public final Fragment fragment = this;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_list_setting, container, false);
        // Views also takes the activity, because the toolbar title is looked up in the activity's
        // layout rather than in this fragment's view.
        views = new Views(view, getActivity());
        view.setTag(views);

        // getActivity() must be non-null at this point. Any missing extra leaves its field null.
        Intent bundle = getActivity().getIntent();

        selectedAppId = bundle.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        selectedAppCodename = bundle.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_codename");
        selectedAppDemoWeb = bundle.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_demo_web");

        context = getContext();
        // Created here so the session exists even when the first load is skipped for lack of
        // network.
        session = new AppPrefs(context);

        views.toolbarTitle.setText(getString(R.string.my_app_list_setting));

        views.orderLayout.setOnClickListener(new OpenOrderSettingClickListener(this));
        views.securityLayout.setOnClickListener(new OpenSecuritySettingsClickListener(this));
        views.interfaceAppLayout.setOnClickListener(new OpenAppSettingClickListener(this));
        views.interfaceUserLayout.setOnClickListener(new InterfaceUserSettingClickListener(this));

        views.productLayout.setOnClickListener(new OpenProductSettingClickListener(this));
        views.storeLayout.setOnClickListener(new OpenStoreSettingClickListener(this));

        views.createWebLayout.setOnClickListener(new OpenWebSettingClickListener(this));

        views.deleteAppLayout.setOnClickListener(new DeleteAppClickListener(this));

        // A request cancelled in onStop is re-sent from onStart, so the flag stays false until
        // onDestroy resets it.
        if (firstLoad) {
            // Cleared before the network check. When offline, the skipped load is not retried by a
            // later onCreateView, and onStart finds a null request, so nothing loads until
            // onDestroy re-arms the flag.
            firstLoad = false;

            if (AppUtils.isNetworkConnected(getActivity())) {
                session = new AppPrefs(getActivity());
                loadSubscription();
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a request that onStop cancelled is re-sent. A null field, as after an offline first
        // view, or a request already answered is left alone.
        if (subscriptionRequest != null && subscriptionRequest.isCanceled()) {
            loadSubscription();
        }
    }

    /** Sends the load of the user's subscription. */
    void loadSubscription() {
        // Each call replaces the field, so onStart and onStop always act on the newest request.
        subscriptionRequest = new SubscriptionRequest(this, Request.Method.GET, "https://app.appmaker.example/api/user/subscription",
                new SubscriptionResponseListener(this),
                new ReferralErrorListener(this));
        // Queued in the shared request queue under the "view_subscription" tag.
        AppController.getInstance().addRequest(subscriptionRequest, "view_subscription");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Re-armed after super.onDestroy, so an instance that creates its view again loads the
        // subscription again.
        this.firstLoad = true;
    }

    @Override
    public void onStop() {
        // An answered request is not cancelled, so isCanceled stays false and onStart does not
        // send it again.
        if (subscriptionRequest != null && !subscriptionRequest.hasHadResponseDelivered()) {
            subscriptionRequest.cancel();
        }
        super.onStop();
    }

    public static class Views {

        public final TextView toolbarTitle;

        public final RelativeLayout orderLayout, securityLayout, interfaceAppLayout, interfaceUserLayout,
                             productLayout, storeLayout, deleteAppLayout, apiLayout;

        public final LinearLayout createWebLayout;

        public final ImageView apiLock;

        public final TextView apiText;

        public Views(View view, Activity activity) {
            // Looked up in the activity, not in the inflated view, because the toolbar belongs to
            // the host.
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            orderLayout = view.findViewById(R.id.setting_order);
            securityLayout = view.findViewById(R.id.setting_security);
            interfaceAppLayout = view.findViewById(R.id.setting_interface_app);
            interfaceUserLayout = view.findViewById(R.id.setting_interface_user);
            productLayout = view.findViewById(R.id.setting_product);
            storeLayout = view.findViewById(R.id.setting_store);
            createWebLayout = view.findViewById(R.id.setting_create_web);
            deleteAppLayout = view.findViewById(R.id.setting_delete_app);
            apiLayout = view.findViewById(R.id.setting_api_layout);
            apiLock = view.findViewById(R.id.api_lock);
            apiText = view.findViewById(R.id.setting_api_text);
        }

    }

}
