/*
 * Screen that switches an app's partner feature on and off and leads to the partner tools:
 * settings, partner users, broadcast, APK generation and HTML partner. The first onCreateView
 * posts a view request for the app id taken from the host intent. bindPartnerState copies a loaded
 * AppConfigModel into the switch and the HTML partner button. refreshPartnerLayout styles and
 * wires the tool rows from the switch and from the app's premium and gold flags. sendPartnerUpdate
 * posts the switch state and flips the switch back when the server refuses. The request field
 * holds whichever request was sent last, so onDestroy cancels only that one.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppApkPartnerActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppBroadcastActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppPartnerSettingActivity;
import com.welvevex.buataplikasiandroid.act.report.ReportUserActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.AppConfigModel;
import app.report.ReportUserFragment;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class MyAppPartnerFragment extends Fragment {
    public static final String TAG = MyAppPartnerFragment.class.getSimpleName();

    /**
     * Same object as this, so code inside anonymous classes can refer to the fragment directly.
     */
    public final Fragment selfFragment = this;
    public AppConfigModel app;
    public Context context;
    public StringRequest request;
    public String appId;
    /**
     * True until bindPartnerState has run once. The lock icon for non-gold apps is set only on
     * that first bind.
     */
    public Boolean firstResume = true;
    /**
     * Partner state last confirmed by the server. bindPartnerState only ever sets it true, when
     * partnerFlag is 1. A successful update sets it to the switch value.
     */
    public boolean partnerEnabled;
    /**
     * Created only in onCreateView when a load is due and the network is up. getParams in
     * sendPartnerUpdate reads it for the token and language.
     */
    public AppPrefs session;
    /**
     * Stops a recreated view from loading again. It is cleared before the load is attempted and
     * set back to true in onDestroy.
     */
    public Boolean needsLoad = true;

    public PartnerViews views;

    public MyAppPartnerFragment() {
        // Registers for the options menu so the check item inflated in onCreateOptionsMenu
        // appears.
        setHasOptionsMenu(true);
    }

    /**
     * Holds every view the fragment touches, looked up once per onCreateView. toolbarTitle comes
     * from the activity's layout and the rest from the fragment's own layout.
     */
    public static class PartnerViews {
        public final TextView toolbarTitle;
        public final CustomFontSwitch partnerSwitch;
        public final ImageView apkIcon;
        public final LinearLayout partnerUserLayout, settingLayout, broadcastLayout, apkLayout;
        public final Button guideButton;
        public final ImageView htmlLock;
        public final TextView htmlLabel;
        public final RelativeLayout htmlLayout;

        public PartnerViews(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            partnerSwitch = view.findViewById(R.id.my_app_partner_flag);
            settingLayout = view.findViewById(R.id.my_app_partner_setting_layout);
            partnerUserLayout = view.findViewById(R.id.my_app_partner_partner_user_layout);
            guideButton = view.findViewById(R.id.my_app_partner_guide_main);
            apkLayout = view.findViewById(R.id.my_app_partner_apk_layout);
            broadcastLayout = view.findViewById(R.id.my_app_partner_broadcast_layout);
            apkIcon = view.findViewById(R.id.my_app_partner_apk_ic);
            htmlLayout = view.findViewById(R.id.html_partner_layout);
            htmlLabel = view.findViewById(R.id.html_partner_label);
            htmlLock = view.findViewById(R.id.html_partner_lock);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the ContextCompat colour lookups in bindPartnerState.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        firstResume = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_partner, container, false);

        views = new PartnerViews(view, getActivity());
        // The holder is also stored as the root view's tag.
        view.setTag(views);
        Intent intent = getActivity().getIntent();
        // App id from the host activity's intent. sendPartnerUpdate sends it as unique_id.
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        views.toolbarTitle.setText(getString(R.string.my_app_partner));

        // bindPartnerState replaces this listener with ReferralToggleListener, so it only handles
        // changes made before the first bind, including the setChecked inside that bind.
        views.partnerSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this));
        views.guideButton.setOnClickListener(new PartnerGuideClickListener(this));

        // needsLoad is cleared before the connectivity check. When offline, the user gets a toast
        // and no retry happens until onDestroy sets the flag again.
        if (needsLoad) {
            needsLoad = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                session = new AppPrefs(getActivity());
                // Stored in request so onDestroy can cancel it while it is still pending.
                request = new ViewPartnerRequest(this, Request.Method.POST, "https://www.appmaker.example/api/v3/myapp/view_partner.php", new ViewPartnerResponseListener(this),
                        new PartnerErrorListener(this));
                AppController.getInstance().addRequest(request, "view_my_app_partner");
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return view;
    }

    /**
     * request holds either the view request or the latest update request. Whichever is pending
     * is cancelled here, not on stop, so it still completes when the user returns.
     */
    @Override
    public void onDestroy() {
        if (request != null) {
            request.cancel();
        }
        super.onDestroy();
        // Set after super so that a later onCreateView on this same instance loads the data again.
        needsLoad = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The check item closes the host activity. The call still falls through to super, and its
        // result is returned.
        if (item.getItemId() == R.id.check) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing until app is loaded. The settings and partner-user rows are always clickable
     * and check premiumFlag at click time. Broadcast is active only when premiumFlag is set and
     * the switch is on, and APK only when goldFlag is set and the switch is on; otherwise their
     * listeners are cleared. Example: premium true, gold false, switch on gives active settings,
     * users and broadcast rows, while the APK row gets the inactive gold border and no listener.
     */
    public final void refreshPartnerLayout() {
        if (app != null) {
            if (views.partnerSwitch.isChecked()) {
                views.partnerUserLayout.setBackgroundResource(R.drawable.my_app_layout_border);
                views.settingLayout.setBackgroundResource(R.drawable.my_app_layout_border);
            } else {
                views.partnerUserLayout.setBackgroundResource(R.drawable.my_app_layout_border_inactive);
                views.settingLayout.setBackgroundResource(R.drawable.my_app_layout_border_inactive);

            }

            if (app.premiumFlag && views.partnerSwitch.isChecked()) {
                views.broadcastLayout.setBackgroundResource(R.drawable.my_app_layout_border);
                views.broadcastLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This row was wired because premiumFlag was true. The check reads the
                        // current app field, so it only matters if app is replaced before the
                        // click.
                        if (!app.premiumFlag) {
                            Toast.makeText(getContext(), getContext().getString(R.string.need_premium_error), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getContext(), MembershipPricingNewActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), MyAppBroadcastActivity.class);
                            // Broadcast is keyed by viewUid, not uniqueId, and carries
                            // partner_flag 1.
                            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", app.viewUid);
                            intent.putExtra("com.welvevex.buataplikasiandroid.partner_flag", 1);
                            getContext().startActivity(intent);
                        }
                    }
                });
            } else {
                views.broadcastLayout.setBackgroundResource(R.drawable.my_app_layout_border_inactive);
                views.broadcastLayout.setOnClickListener(null);
            }

            // Wired whatever the switch state; only the border marks the row inactive. A
            // non-premium click toasts and opens the pricing screen.
            views.settingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!app.premiumFlag) {
                        Toast.makeText(getContext(), getContext().getString(R.string.need_premium_error), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getContext(), MembershipPricingNewActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), MyAppPartnerSettingActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", app.uniqueId);
                        getContext().startActivity(intent);

                    }
                }
            });
            views.partnerUserLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!app.premiumFlag) {
                        Toast.makeText(getContext(), getContext().getString(R.string.need_premium_error), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getContext(), MembershipPricingNewActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), ReportUserActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", app.uniqueId);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", app.viewUid);
                        int defaultFlag = ReportUserFragment.defaultFlag;
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_user_flag", 3);
                        startActivity(intent);
                    }
                }
            });

            if (app.goldFlag && views.partnerSwitch.isChecked()) {
                views.apkLayout.setBackgroundResource(R.drawable.my_app_layout_border);
                // Replaces the lock icon that the first bind sets for non-gold apps.
                views.apkIcon.setImageResource(R.drawable.myapp_generate_icon);
                views.apkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getContext() != null) {
                            Intent intent = new Intent(getContext(), MyAppApkPartnerActivity.class);
                            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", app.uniqueId);
                            getContext().startActivity(intent);
                        }
                    }
                });
            } else {
                // The inactive state uses the gold-specific border.
                views.apkLayout.setBackgroundResource(R.drawable.my_app_layout_border_inactive_gold);
                views.apkLayout.setOnClickListener(null);
            }

        }
    }

    /**
     * Requires fragment.app and fragment.views to be set. setChecked runs before
     * ReferralToggleListener is installed, so a state change here reaches the earlier
     * SwitchCheckedListener, not the new one. The HTML partner button is styled active when
     * platinumFlag is set and locked otherwise.
     */
    public static void bindPartnerState(MyAppPartnerFragment fragment) {
        fragment.views.partnerSwitch.setChecked(fragment.app.partnerFlag == 1);

        if (fragment.app.partnerFlag == 1) {
            fragment.partnerEnabled = true;
        }

        // The lock icon is set only on the first bind after creation, so later binds leave the
        // icon set by refreshPartnerLayout.
        if (fragment.firstResume) {
            fragment.firstResume = false;
            if (!fragment.app.goldFlag) {
                fragment.views.apkIcon.setImageResource(R.drawable.myapp_lock_icon);
            }
        }
        fragment.views.partnerSwitch.setOnCheckedChangeListener(new ReferralToggleListener(fragment));

        // HTML Partner
        if (fragment.app.platinumFlag) {
            fragment.views.htmlLock.setVisibility(View.GONE);
            fragment.views.htmlLayout.setBackgroundResource(R.drawable.button_primary);
            fragment.views.htmlLabel.setTextColor(ContextCompat.getColor(fragment.context, R.color.colorWhite));
            fragment.views.htmlLabel.setText(fragment.getString(R.string.my_app_partner_html_partner_active_button));
        } else {
            fragment.views.htmlLock.setVisibility(View.VISIBLE);
            fragment.views.htmlLayout.setBackgroundResource(R.drawable.button_html);
            fragment.views.htmlLabel.setTextColor(ContextCompat.getColor(fragment.context, R.color.my_app_html_text));
            fragment.views.htmlLabel.setText(fragment.getString(R.string.my_app_partner_html_partner_inactive_button));
        }

        // The same click listener is installed for both platinum states.
        fragment.views.htmlLayout.setOnClickListener(new PartnerOrMembershipClickListener(fragment));
    }

    /**
     * Posts the switch state as partner_flag "1" or "0", along with token, language and app id,
     * and stores the request in request so onDestroy can cancel it. The switch is re-enabled on
     * every outcome: success, server refusal, unparsable reply and network error. Callers can
     * therefore disable it while the update is in flight.
     */
    public final void sendPartnerUpdate() {
        request = new StringRequest(Request.Method.POST, "https://www.appmaker.example/api/v3/myapp/update_partner.php", new Response.Listener() {
            @Override
            public void onResponse(Object object) {
                String response = (String) object;
                String.format("[%s][%s] %s", "update_my_app_partner", "RESPONSE", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "error" key throws JSONException and is handled by the catch
                    // below.
                    if (!jsonObject.getBoolean("error")) {

                        if (!jsonObject.isNull("app")) {
                            // Only a success that carries an app object records the new state and
                            // toasts. A success with a null app leaves partnerEnabled unchanged.
                            partnerEnabled = views.partnerSwitch.isChecked();
                            Toast.makeText(getContext(), R.string.toast_successfully_applied, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String errorMsg = jsonObject.getString("error_msg");
                        String.format("[%s][%s] %s", "update_my_app_partner", "ERROR", errorMsg);

                        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                        // A refusal flips the switch back to its previous value. This setChecked
                        // also fires the installed checked-change listener, and
                        // refreshPartnerLayout then restyles the rows.
                        views.partnerSwitch.setChecked(!views.partnerSwitch.isChecked());
                        refreshPartnerLayout();

                    }
                    views.partnerSwitch.setEnabled(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    views.partnerSwitch.setEnabled(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only re-enables the switch, which keeps the user's value even
                // though the server never confirmed it.
                views.partnerSwitch.setEnabled(true);
                String.format("[%s][%s] %s", "update_my_app_partner", "ERROR", error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley calls this when it builds the request body, so the switch state is read
                // then, not when the request is created.
                Map<String, String> map = new HashMap<>();

                map.put("token", session.getUserToken());
                map.put("hl", session.getLanguage());
                map.put("unique_id", appId);
                map.put("partner_flag", views.partnerSwitch.isChecked() ? "1" : "0");
                return map;
            }
        };
        AppController.getInstance().addRequest(request, "update_my_app_partner");
    }
}
