/*
 * Shows the driver feature screen for one app. onCreateView inflates the layout, reads the
 * selected app id from the host intent and, once per view, posts a view request. bindDriverState
 * and updateFeatureButtons then draw the screen from the app field. A switch change goes through
 * onDriverToggle. Turning the switch on calls updateDriverStatus at once and rebuilds the tiles.
 * Turning it off first asks for typed confirmation in a dialog. The request field holds the latest
 * Volley request so onDestroyView can cancel it. needsLoad and firstBind limit the fetch and the
 * lock icon to once per view.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppApkDriverActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppBroadcastActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppDriverIconActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppWelbeMexActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppDriverReportActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppDriverSettingActivity;
import com.welvevex.buataplikasiandroid.act.report.ReportUserActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.model.AppConfigModel;
import app.report.ReportUserFragment;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import app.util.DialogUtils;

public class MyAppDriverFragment extends Fragment {
    /**
     * Rebuilt on every onCreateView. All binding and toggle code reaches the views through this
     * holder, so it always points at the current layout.
     */
    public DriverViewHolder views;
    public static final String TAG = MyAppDriverFragment.class.getSimpleName();
    public final Fragment fragment = this;
    /**
     * App id taken from the host intent; updateDriverStatus posts it as unique_id.
     */
    public String appId;
    /**
     * Created only in onCreateView, when a fetch starts with a network connection. onDriverToggle
     * and updateDriverStatus use it without a null check, so they depend on that fetch having run.
     */
    public AppPrefs session;
    /**
     * Set in onAttach. bindDriverState uses it for color lookups and onDriverToggle uses it for
     * the dialog builder.
     */
    public Context context;
    /**
     * Replaced by each fetch and each status update, so it always refers to the most recently
     * queued request.
     */
    public StringRequest request;
    /**
     * Lets onCreateView fetch the driver data once per view. onDestroyView and onDestroy set it
     * back to true.
     */
    public Boolean needsLoad = true;

    /**
     * Driver configuration read by bindDriverState and updateFeatureButtons. This class never
     * assigns it. bindDriverState reads it without a check, so it must be set before that call.
     */
    public AppConfigModel app;
    /**
     * Lets bindDriverState set the APK lock icon only once per view. Later binds leave the
     * icon to updateFeatureButtons.
     */
    public Boolean firstBind = true;

    /**
     * The options menu is registered in the constructor, so every instance adds the check menu
     * without any further setup.
     */
    public MyAppDriverFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // firstBind is reset before the super call, so a newly created fragment sets the lock icon
        // on its first bind.
        firstBind = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The check item only closes the host activity. The item still goes to super, which
        // returns false for items it does not handle.
        if (id == R.id.check) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_driver, container, false);

        // View Initialization
        views = new DriverViewHolder(view, getActivity());
        // The holder is also stored as the root view's tag, so code that has only the root view
        // can still reach it.
        view.setTag(views);

        // Get Intent Data
        appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        // Init Views
        views.toolbarTitle.setText(getString(R.string.my_app_driver));

        // Init Listener
        views.driverSwitch.setOnCheckedChangeListener(new OwnerCheckedChangeListener(this));
        // The switch keeps this first listener until bindDriverState replaces it with
        // DriverSwitchCheckedListener.
        views.guideButton.setOnClickListener(new DriverGuideClickListener(this));

        // Init Load Data
        if (needsLoad) {
            // The flag is cleared before the network check. With no connection the fetch is not
            // tried again until the view or the fragment is destroyed, which sets needsLoad back
            // to true.
            needsLoad = false;

            if (AppUtils.isNetworkConnected(getActivity())) {
                // Session Manager
                session = new AppPrefs(getActivity());

                String tag_string_req = "view_my_app_driver";
                // The request and both listeners receive this fragment, so they can read and
                // update its fields when the reply arrives.
                request = new ViewDriverRequest(
                        this,
                        Request.Method.POST,
                        "https://api.service.example/api/v3/myapp/view_driver.php",
                        new DriverViewResponseListener(this),
                        new DriverErrorListener(this));
                AppController.getInstance().addRequest(request, tag_string_req);
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting here as well covers the case where the instance is kept and later gets a new
        // view.
        needsLoad = true;
    }

    @Override
    public void onDestroyView() {
        // Cancels whichever request was stored last (the view fetch or a status update), so Volley
        // does not deliver its response to the listeners of a destroyed view. The next view
        // fetches again.
        if (request != null)
            request.cancel();
        needsLoad = true;
        firstBind = true;
        super.onDestroyView();
    }

    /**
     * Static helper that draws the switch and the tier-based controls from frag.app; frag.app and
     * frag.context must not be null. If setChecked changes the state, the listener attached
     * earlier fires: OwnerCheckedChangeListener on the first bind, or the previous bind's listener
     * after that. DriverSwitchCheckedListener is attached only after the state is set.
     */
    public static void bindDriverState(MyAppDriverFragment frag) {
        // Driver switch state
        frag.views.driverSwitch.setChecked(frag.app.driverFlag == 1);

        if (frag.firstBind) {
            frag.firstBind = false;
            // Without gold the APK icon shows the lock. With gold it stays as laid out until
            // updateFeatureButtons swaps in the generate icon.
            if (!frag.app.goldFlag) {
                frag.views.apkIcon.setImageResource(R.drawable.myapp_lock_icon);
            }
        }

        frag.views.driverSwitch.setOnCheckedChangeListener(new DriverSwitchCheckedListener(frag));

        // Set HTML driver button state
        if (frag.app.platinumFlag) {
            frag.views.htmlDriverLock.setVisibility(View.GONE);
            frag.views.htmlDriverLayout.setBackgroundResource(R.drawable.button_primary);
            frag.views.htmlDriverLabel.setTextColor(ContextCompat.getColor(frag.context, R.color.colorWhite));
            frag.views.htmlDriverLabel.setText(frag.getString(R.string.my_app_driver_html_driver_active_button));
        } else {
            frag.views.htmlDriverLock.setVisibility(View.VISIBLE);
            frag.views.htmlDriverLayout.setBackgroundResource(R.drawable.button_html);
            frag.views.htmlDriverLabel.setTextColor(ContextCompat.getColor(frag.context, R.color.my_app_html_text));
            frag.views.htmlDriverLabel.setText(frag.getString(R.string.my_app_driver_html_driver_inactive_button));
        }

        frag.views.htmlDriverLayout.setOnClickListener(new MembershipOrHtmlClickListener(frag));
    }

    /**
     * Sets each feature tile from two inputs: a tier flag on app and the switch's current checked
     * state. An active tile gets the normal border and a click handler. An inactive tile gets the
     * inactive border and a null listener, which also removes any earlier handler. For example,
     * premiumFlag true, goldFlag false and the switch on give six active premium tiles and an
     * inactive gold APK tile.
     */
    public final void updateFeatureButtons() {
        // Returns without changes until app is set, so callers may call it before the data has
        // arrived.
        if (app == null) return;
        // Report
        {
            if (app.premiumFlag && views.driverSwitch.isChecked()) {
                views.reportLayout.setBackgroundResource(R.drawable.my_app_layout_border);
                views.reportLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), MyAppDriverReportActivity.class);
                        // Each handler reads the app field at tap time, so it uses whatever object
                        // the field holds at that moment.
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", app.uniqueId);
                        startActivity(intent);
                    }
                });
            } else {
                views.reportLayout.setBackgroundResource(R.drawable.my_app_layout_border_inactive);
                views.reportLayout.setOnClickListener(null);
            }
        }

        // Driver
        {
            if (app.premiumFlag && views.driverSwitch.isChecked()) {
                views.driverLayout.setBackgroundResource(R.drawable.my_app_layout_border);
                views.driverLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), ReportUserActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", app.uniqueId);
                        // This tile sends both the unique id and the view id. The broadcast tile
                        // sends only the view id, and the setting, icon and point tiles send only
                        // the unique id.
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", app.viewUid);
                        int userFlag = ReportUserFragment.defaultFlag;
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_user_flag", 2);
                        startActivity(intent);
                    }
                });
            } else {
                views.driverLayout.setBackgroundResource(R.drawable.my_app_layout_border_inactive);
                views.driverLayout.setOnClickListener(null);
            }
        }

        // Broadcast
        {
            if (app.premiumFlag && views.driverSwitch.isChecked()) {
                views.broadcastLayout.setBackgroundResource(R.drawable.my_app_layout_border);
                views.broadcastLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This check repeats the premium condition that attached the handler. The
                        // pricing branch runs only if app.premiumFlag turns false after the
                        // handler was attached and updateFeatureButtons has not run since.
                        if (!app.premiumFlag) {
                            Toast.makeText(getContext(), getContext().getString(R.string.need_premium_error), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getContext(), MembershipPricingNewActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), MyAppBroadcastActivity.class);
                            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", app.viewUid);
                            intent.putExtra("com.welvevex.buataplikasiandroid.driver_flag", 1);
                            getContext().startActivity(intent);
                        }
                    }
                });
            } else {
                views.broadcastLayout.setBackgroundResource(R.drawable.my_app_layout_border_inactive);
                views.broadcastLayout.setOnClickListener(null);
            }
        }

        // Setting
        {
            if (app.premiumFlag && views.driverSwitch.isChecked()) {
                views.settingLayout.setBackgroundResource(R.drawable.my_app_layout_border);
                views.settingLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!app.premiumFlag) {
                            Toast.makeText(getContext(), getContext().getString(R.string.need_premium_error), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getContext(), MembershipPricingNewActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), MyAppDriverSettingActivity.class);
                            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", app.uniqueId);
                            getContext().startActivity(intent);
                        }
                    }
                });
            } else {
                views.settingLayout.setBackgroundResource(R.drawable.my_app_layout_border_inactive);
                views.settingLayout.setOnClickListener(null);
            }
        }

        // Icon
        {
            if (app.premiumFlag && views.driverSwitch.isChecked()) {
                views.iconLayout.setBackgroundResource(R.drawable.my_app_layout_border);
                views.iconLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!app.premiumFlag) {
                            Toast.makeText(getContext(), getContext().getString(R.string.need_premium_error), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getContext(), MembershipPricingNewActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), MyAppDriverIconActivity.class);
                            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", app.uniqueId);
                            getContext().startActivity(intent);
                        }
                    }
                });
            } else {
                views.iconLayout.setBackgroundResource(R.drawable.my_app_layout_border_inactive);
                views.iconLayout.setOnClickListener(null);
            }
        }

        // Point
        {
            if (app.premiumFlag && views.driverSwitch.isChecked()) {
                views.pointLayout.setBackgroundResource(R.drawable.my_app_layout_border);
                views.pointLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!app.premiumFlag) {
                            Toast.makeText(getContext(), getContext().getString(R.string.need_premium_error), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getContext(), MembershipPricingNewActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), MyAppWelbeMexActivity.class);
                            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", app.uniqueId);
                            getContext().startActivity(intent);
                        }
                    }
                });
            } else {
                views.pointLayout.setBackgroundResource(R.drawable.my_app_layout_border_inactive);
                views.pointLayout.setOnClickListener(null);
            }
        }

        // APK
        {
            // The APK tile depends on goldFlag, not premiumFlag. Its active branch swaps in the
            // generate icon, but the inactive branch leaves the icon alone, so the lock icon only
            // ever comes from bindDriverState.
            if (app.goldFlag && views.driverSwitch.isChecked()) {
                views.apkLayout.setBackgroundResource(R.drawable.my_app_layout_border);
                views.apkIcon.setImageResource(R.drawable.myapp_generate_icon);
                views.apkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getContext() is null once the fragment is detached; a tap in that state
                        // does nothing.
                        if (getContext() != null) {
                            Intent intent = new Intent(getContext(), MyAppApkDriverActivity.class);
                            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", app.uniqueId);
                            getContext().startActivity(intent);
                        }
                    }
                });
            } else {
                views.apkLayout.setBackgroundResource(R.drawable.my_app_layout_border_inactive_gold);
                views.apkLayout.setOnClickListener(null);
            }
        }
    }

    /**
     * Reads isChecked as the state to apply: false leads to the confirmation dialog, true posts
     * the update at once. The switch is disabled first. Each no-network or not-logged-in exit
     * enables it again. On the update path it stays disabled until updateDriverStatus's listeners
     * enable it again.
     */
    public static void onDriverToggle(MyAppDriverFragment frag) {
        // Disable button
        frag.views.driverSwitch.setEnabled(false);

        if (AppUtils.isNetworkConnected(frag.getActivity())) {
            // frag.session must already exist here; only the fetch in onCreateView creates it.
            if (frag.session.isLoggedIn()) {
                if (!frag.views.driverSwitch.isChecked()) {
                    // Turning the feature off needs confirmation. The yes and no buttons use
                    // listeners from elsewhere, and cancelling the dialog is routed to the no
                    // listener.
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(frag.context);

                    View back = LayoutInflater.from(frag.getContext()).inflate(R.layout.dialog_features_nonactive, null);
                    TextView title = back.findViewById(R.id.dialog_features_nonactive_title);
                    TextView content = back.findViewById(R.id.dialog_features_nonactive_message_content);
                    TextView warning = back.findViewById(R.id.dialog_features_nonactive_warning_nonactive);
                    EditText input = back.findViewById(R.id.dialog_features_nonactive_input_warning_nonactive);

                    // text
                    title.setText(frag.getString(R.string.my_app_setting_disable_confirmation_title));
                    content.setText(frag.getString(R.string.my_app_driver_setting_disable_confirmation_message));

                    // Bolds the first occurrence of the warning phrase inside the warning message,
                    // from its start for the phrase's length. For example, the message "Type OFF
                    // to confirm" with the phrase "OFF" gives a bold span from index 5 to 8.
                    SpannableStringBuilder builder = new SpannableStringBuilder(frag.getString(R.string.my_app_driver_setting_disable_warning_message));
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    int startIndex = frag.getString(R.string.my_app_driver_setting_disable_warning_message).indexOf(frag.getString(R.string.my_app_driver_setting_disable_warning));
                    int endIndex = frag.getString(R.string.my_app_driver_setting_disable_warning_message).indexOf(frag.getString(R.string.my_app_driver_setting_disable_warning));
                    builder.setSpan(styleSpan, startIndex, endIndex + frag.getString(R.string.my_app_driver_setting_disable_warning).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    warning.setText(builder);

                    // interactions
                    dialogBuilder.setPositiveButton(frag.getString(R.string.yes), new UncheckDialogListener(frag));
                    dialogBuilder.setNegativeButton(frag.getString(R.string.no), new DialogOkClickListener(frag));
                    dialogBuilder.setView(back);
                    // A cancelled dialog is treated like the negative button.
                    dialogBuilder.setOnCancelListener(DialogUtils.cancelAsNegative(new DialogOkClickListener(frag)));

                    AlertDialog alertDialog = dialogBuilder.create();
                    alertDialog.show();

                    // Disable yes button first
                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    // getButton returns a button only after show() has built the dialog, which is
                    // why it is fetched after show.
                    positiveButton.setEnabled(false);

                    // The watcher is given the input and the dialog while the yes button is
                    // disabled.
                    input.addTextChangedListener(new DriverDisableWarningTextWatcher(frag, input, alertDialog));
                } else {
                    // The update is posted first. The tiles are then rebuilt at once from the
                    // checked switch, without waiting for the server's reply.
                    frag.updateDriverStatus();

                    // Update feature button
                    frag.updateFeatureButtons();
                }
            } else {
                Toast.makeText(frag.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();

                // Enable button
                frag.views.driverSwitch.setEnabled(true);
            }
        } else {
            Toast.makeText(frag.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();

            // Enable button
            frag.views.driverSwitch.setEnabled(true);
        }
    }

    /**
     * Posts the switch's checked state as driver_flag, along with the user token, language and
     * appId. getParams reads the switch when Volley builds the request body, not when this method
     * runs. The new request replaces the stored one, so onDestroyView cancels this update and not
     * the earlier fetch.
     */
    public final void updateDriverStatus() {
        String tag_string_req = "update_my_app_driver";
        request = new StringRequest(Request.Method.POST,
                "https://api.service.example/api/v3/myapp/update_driver.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String resp = response;
                        String.format("[%s][%s] %s", "update_my_app_driver", "RESPONSE", resp);

                        // Every path through this block enables the switch again: error false,
                        // error true, and JSON that cannot be parsed. The enable call after the
                        // if/else covers both branches.
                        try {
                            JSONObject jObj = new JSONObject(resp);
                            // getBoolean throws when error is missing or not a boolean, and the
                            // catch then enables the switch again.
                            boolean error = jObj.getBoolean("error");
                            if (!error) {
                                // A success toast needs both error false and a non-null app object
                                // in the reply; otherwise no message is shown.
                                if (!jObj.isNull("app")) {
                                    // Successfully updated
                                    Toast.makeText(getContext(), R.string.toast_successfully_applied, Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                //If there is an Error
                                String errorMsg = jObj.getString("error_msg");
                                String.format("[%s][%s] %s", "update_my_app_driver", "ERROR", errorMsg);

                                // The server's error_msg is shown as is. If that field is missing,
                                // getString throws and the catch runs instead.
                                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();

                                // Enable button
                                views.driverSwitch.setEnabled(true);
                            }
                            // Enable button
                            views.driverSwitch.setEnabled(true);
                        } catch (JSONException e) {
                            // Enable button
                            views.driverSwitch.setEnabled(true);

                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    // A network failure enables the switch again but leaves it in the state the
                    // user chose, and shows no message.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Enable button
                        views.driverSwitch.setEnabled(true);

                        String.format("[%s][%s] %s", "update_my_app_driver", "ERROR", error.getMessage());
                    }
                }) {
            // Volley calls this when it builds the body, so session and views must still be valid
            // when the request is sent.
            @Override
            public Map<String, String> getParams() {
                // Posting params to update url
                Map<String, String> params = new HashMap<>();
                params.put("token", session.getUserToken());
                params.put("hl", session.getLanguage());
                params.put("unique_id", appId);
                // A checked switch sends driver_flag=1; an unchecked switch sends 0.
                params.put("driver_flag", views.driverSwitch.isChecked() ? "1" : "0");

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addRequest(request, tag_string_req);
    }

    /**
     * Looks up every view on the screen once per inflated layout. The fields are final, so a new
     * layout needs a new holder.
     */
    public static class DriverViewHolder {
        public final TextView toolbarTitle;
        public final CustomFontSwitch driverSwitch;
        public final LinearLayout reportLayout;
        public final LinearLayout driverLayout;
        public final LinearLayout broadcastLayout;
        public final LinearLayout settingLayout;
        public final LinearLayout iconLayout;
        public final LinearLayout pointLayout;
        public final android.widget.Button guideButton;
        public final LinearLayout apkLayout;
        public final ImageView apkIcon;
        public final RelativeLayout htmlDriverLayout;
        public final TextView htmlDriverLabel;
        public final android.widget.ImageView htmlDriverLock;

        public DriverViewHolder(View view, Activity activity) {
            // The toolbar title is searched for in the activity, not in the fragment's root; all
            // the other views come from the fragment's own layout.
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            driverSwitch = view.findViewById(R.id.my_app_driver_flag);
            reportLayout = view.findViewById(R.id.my_app_driver_report_layout);
            driverLayout = view.findViewById(R.id.my_app_driver_driver_layout);
            broadcastLayout = view.findViewById(R.id.my_app_driver_broadcast_layout);
            settingLayout = view.findViewById(R.id.my_app_driver_setting_layout);
            iconLayout = view.findViewById(R.id.my_app_driver_icon_layout);
            pointLayout = view.findViewById(R.id.my_app_driver_point_layout);
            guideButton = view.findViewById(R.id.my_app_driver_guide_main);
            apkLayout = view.findViewById(R.id.my_app_driver_apk_layout);
            apkIcon = view.findViewById(R.id.my_app_driver_apk_ic);
            htmlDriverLayout = view.findViewById(R.id.html_driver_layout);
            htmlDriverLabel = view.findViewById(R.id.html_driver_label);
            htmlDriverLock = view.findViewById(R.id.html_driver_lock);
        }
    }
}
