/*
 * Shows and edits an app's referral settings. On the first onCreateView with a connection, it
 * creates the session and sends a GET for the app's referral info. The static bindReferralInfo and
 * updateFromJson copy referralInfo into the views. The check menu item sends a PUT and passes the
 * item to its listeners. firstLoad stops the GET from repeating when the view is recreated until
 * onDestroy resets it, and onStop cancels whichever request was sent last.
 */
package app.myapp3;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONObject;

public class ReferralSettingFragment extends Fragment {
    /**
     * The toolbar title comes from the host activity and every other view from the inflated
     * referral layout.
     */
    public static class Views {
        public final TextView toolbarTitle;
        public final CustomFontSwitch referralSwitch;
        public final TextView userRegisterText;
        public final TextView driverAcceptedText;
        public final TextView partnerAcceptedText;
        public final TextView orderCommissionText;
        public final TextView orderTotalText;
        public final TextView orderLimitText;
        public final TextView downlineAmountText;
        public final CheckBox emailCheck;
        public final CheckBox phoneCheck;
        public final TextView maxAppText;
        public final TextView maxUserText;
        public final TextView totalBonusText;

        public Views(View v, Activity a) {
            toolbarTitle = a.findViewById(R.id.toolbar_title);
            referralSwitch = v.findViewById(R.id.switch_referral_flag);
            userRegisterText = v.findViewById(R.id.referral_user_register);
            driverAcceptedText = v.findViewById(R.id.referral_driver_accepted);
            partnerAcceptedText = v.findViewById(R.id.referral_partner_accepted);
            orderCommissionText = v.findViewById(R.id.referral_order_commission);
            orderTotalText = v.findViewById(R.id.referral_order_total);
            orderLimitText = v.findViewById(R.id.referral_order_limit);
            downlineAmountText = v.findViewById(R.id.referral_downline_amount);
            emailCheck = v.findViewById(R.id.referral_need_verified_email);
            phoneCheck = v.findViewById(R.id.referral_need_verified_phone);
            maxAppText = v.findViewById(R.id.referral_max_app);
            maxUserText = v.findViewById(R.id.referral_max_user);
            totalBonusText = v.findViewById(R.id.referral_total_bonus);
        }
    }

    // session of user
    public AppPrefs session;
    // is page first load
    public Boolean firstLoad = true;
    // select app unique ID
    public String appId;

    // model
    public AppConfigModel referralInfo;

    // binding UI
    public Views binding;

    /**
     * setHasOptionsMenu is needed for the check item below to appear and be handled.
     */
    public ReferralSettingFragment() {
        // Required public no-argument constructor
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the check item, which onOptionsItemSelected turns into the update request.
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_my_app_referral, container, false);

        // BINDING
        binding = new Views(v, getActivity());
        // Storing the binding as the root view's tag lets code that holds only the view reach the
        // bound widgets.
        v.setTag(binding);

        // get selected app ID
        appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        // set title
        binding.toolbarTitle.setText(getString(R.string.my_app_referral_title));

        // firstLoad is cleared before the network check. When offline, the toast is shown and the
        // info is not fetched again on later view recreation until onDestroy sets firstLoad back
        // to true.
        if (firstLoad) {
            firstLoad = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                session = new AppPrefs(getActivity());

                // The URL follows the pattern base/appId?referral_info=1, built from the fixed
                // base, the app ID read above and the literal 1.
                request = new AuthHeaderRequest(this,
                        Request.Method.GET,
                        String.format("%s/%s?%s=%s", "https://api.service.example/api/myapp", appId, "referral_info", 1),
                        new ReferralResponseListener(this),
                        new ReferralInfoErrorListener(this));

                AppController.getInstance().addRequest(request, "view_my_app_referral");
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            // The item stays disabled while the update runs. The offline and not-logged-in
            // branches enable it again here; otherwise the update listeners receive it.
            item.setEnabled(false);
            if (AppUtils.isNetworkConnected(getActivity())) {
                // the session is only created on a connected first load
                if (session == null) {
                    session = new AppPrefs(getActivity());
                }
                if (session.isLoggedIn()) {

                    // The PUT goes to base/appId. Assigning it to request replaces the info fetch
                    // reference, so a later onStop cancels this update instead.
                    request = new ReferralSettingsRequest(this,
                            Request.Method.PUT,
                            String.format("%s/%s", "https://api.service.example/api/myapp", appId),
                            new UpdateReferralResponseListener(this, item),
                            new UpdateReferralErrorListener(this, item));

                    AppController.getInstance().addRequest(request, "update_my_app_referral");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public StringRequest request;
    @Override
    public void onStop() {
        // Only the most recent request is cancelled. Because this runs on stop, leaving the screen
        // without destroying it still drops a pending load or update.
        if (request!=null) request.cancel();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset so the next onCreateView on this instance fetches the referral info again.
        firstLoad = true;
    }

    /**
     * A key being present and non-null in joPartner only decides whether its view is updated; the
     * displayed values come from fragment.referralInfo, so referralInfo must already hold parsed
     * data. A flag equal to "1" checks the switch or box, and any other value unchecks it. Max app
     * and max user are set as text.
     */
    public static void updateFromJson(ReferralSettingFragment fragment, JSONObject joPartner) {
        // referral flag
        if (!joPartner.isNull("referral_flag")) {
            if (fragment.referralInfo.referralFlag.equals("1")) {
                fragment.binding.referralSwitch.setChecked(true);
            } else {
                fragment.binding.referralSwitch.setChecked(false);
            }
        }
        // referral need verified email
        if (!joPartner.isNull("referral_need_verified_email")) {
            if (fragment.referralInfo.referralNeedVerifiedEmail.equals("1")) {
                fragment.binding.emailCheck.setChecked(true);
            } else {
                fragment.binding.emailCheck.setChecked(false);
            }
        }
        // referral need verified phone
        if (!joPartner.isNull("referral_need_verified_phone")) {
            if (fragment.referralInfo.referralNeedVerifiedPhone.equals("1")) {
                fragment.binding.phoneCheck.setChecked(true);
            } else {
                fragment.binding.phoneCheck.setChecked(false);
            }
        }
        // max app
        if (!joPartner.isNull("referral_max_app")) {
            fragment.binding.maxAppText.setText(fragment.referralInfo.referralMaxApp);
        }
        // max user
        if (!joPartner.isNull("referral_max_user")) {
            fragment.binding.maxUserText.setText(fragment.referralInfo.referralMaxUser);
        }
    }

    /**
     * Copies the referral counts into their text views as they are. The total bonus goes through
     * Integer.parseInt and locale grouping, for example "12500" becomes 12,500 in an English
     * locale, so it must be a whole number within int range.
     */
    public static void bindReferralInfo(ReferralSettingFragment fragment) {
        fragment.binding.userRegisterText.setText(fragment.referralInfo.referralUserRegister);
        fragment.binding.driverAcceptedText.setText(fragment.referralInfo.referralDriverAccepted);
        fragment.binding.partnerAcceptedText.setText(fragment.referralInfo.referralPartnerAccepted);
        fragment.binding.orderCommissionText.setText(fragment.referralInfo.referralOrderCommission);
        fragment.binding.orderTotalText.setText(fragment.referralInfo.referralOrderTotal);
        fragment.binding.orderLimitText.setText(fragment.referralInfo.referralOrderLimit);
        fragment.binding.downlineAmountText.setText(fragment.referralInfo.referralDownlineAmount);
        fragment.binding.totalBonusText.setText(
                String.format(
                        Locale.getDefault(),
                        fragment.getString(R.string.my_app_referral_total_bonus),
                        NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(fragment.referralInfo.referralTotalBonus))
                )
        );
    }
}
