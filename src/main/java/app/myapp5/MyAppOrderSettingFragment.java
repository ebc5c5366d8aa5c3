/*
 * Shows and edits one app's order settings. onCreateView binds the views through OrderSettingViews
 * and gives each row its own dialog listener. On the first creation it sends an authorized GET for
 * the app whose id comes from the launching intent. On later creations it repaints from settings
 * that are already loaded. The check menu item sends a PUT for the same path. Load and save share
 * loadRequest, and onDestroy cancels it. applyRemoteFlags fills the rows whose JSON fields may be
 * null.
 */
package app.myapp5;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.util2.AppUtils;
import org.json.JSONObject;

public class MyAppOrderSettingFragment extends Fragment
{
    public static final String TAG                      = MyAppOrderSettingFragment.class.getSimpleName();
    /**
     * Stays null until something assigns it. onCreateView repaints from it only when it is
     * non-null, and updateViews reads it without checking.
     */
    public AppConfigModel settings;
    /**
     * Created lazily, either just before the GET or on the first save, whichever comes first.
     */
    public AppPrefs userSession;
    public String appId;
    /**
     * Index of the row to scroll to, read from the intent. It defaults to 0 when the extra is
     * absent.
     */
    public int selectedView;
    /**
     * updateViews only appends to this list. onCreateView replaces it with a new empty list, so
     * each view creation builds the expedition text afresh.
     */
    public List<String> expeditionNames;
    public String expeditionText;
    public OrderSettingViews views;
    /**
     * Chooses between loading and repainting in onCreateView. It is cleared when a load is
     * attempted and set again in onDestroy.
     */
    public Boolean loadPending = true;
    /**
     * Holds only the latest request, load or update. Saving overwrites the load request, and
     * onDestroy cancels whichever one is stored.
     */
    public StringRequest loadRequest;

    /**
     * The options menu must be enabled, or onCreateOptionsMenu and onOptionsItemSelected are never
     * called for this fragment.
     */
    public MyAppOrderSettingFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        menuInflater.inflate(R.menu.save, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_my_app_setting_order, container, false);
        // toolbarTitle is looked up in the activity's layout, not in rootView, so the holder needs
        // the hosting activity's views to exist.
        this.views = new OrderSettingViews(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        // If either extra is missing, appId is null and the request URL ends in the text null.
        // selectedView then falls back to 0.
        this.appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        this.selectedView = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_view", 0);
        // Set Toolbar title
        this.views.toolbarTitle.setText(getString(R.string.my_app_setting_order));

        this.expeditionNames = new ArrayList<String>();

        // The scroll is posted to run 500 ms later, after the view is attached and laid out,
        // instead of during onCreateView while the rows have no positions yet.
        this.views.orderScrollView.postDelayed(new OrderSettingScrollToViewRunnable(this, this.selectedView), 500);
        // Each row listener receives this fragment as its only argument.
        this.views.minOrderPriceLayout.setOnClickListener(new MinOrderPriceDialogClickListener(this));
        this.views.orderTypeLayout.setOnClickListener(new OrderTypeDialogClickListener(this));
        this.views.busyHourLayout.setOnClickListener(new BusyHourDialogClickListener(this));
        this.views.paymentLayout.setOnClickListener(new PaymentDialogClickListener(this));
        this.views.expeditionLayout.setOnClickListener(new ExpeditionDialogClickListener(this));
        this.views.timezoneLayout.setOnClickListener(new TimezoneDialogClickListener(this));
        this.views.respondOrderLayout.setOnClickListener(new RespondOrderDialogClickListener(this));
        this.views.orderFeeLayout.setOnClickListener(new OrderFeeDialogClickListener(this));
        this.views.partnerPrintLayout.setOnClickListener(new PartnerPrintDialogClickListener(this));

        this.views.textCheckoutLayout.setOnClickListener(new TextCheckoutDialogClickListener(this));
        this.views.maxRadiusLayout.setOnClickListener(new MaxRadiusDialogClickListener(this));
        this.views.discountRoundLayout.setOnClickListener(new DiscountRoundDialogClickListener(this));

        if (this.loadPending) {
            // The flag is cleared before the network check. With no connection, a later
            // onCreateView neither retries nor repaints, because settings is still null.
            this.loadPending = false;


            // Check if internet connection is active
            if (AppUtils.isNetworkConnected(getActivity())) {
                // User Session Manager Class
                this.userSession = new AppPrefs(getActivity());

                // GET and PUT use the same path: the API base followed by a slash and the app id.
                // For example, id 42 gives the base URL plus /42.
                String url = String.format("%s/%s", "https://app.appmaker.example/api/myapp", this.appId);

                this.loadRequest = new AuthorizedSettingRequest(
                    this,
                    Request.Method.GET,
                    url,
                    new LoadSettingsListener(this),
                    new LoadSettingsErrorListener(this)
                );

                // add it to the RequestQueue
                AppController.getInstance().addRequest(this.loadRequest, "view_my_app_setting_order");
            }
            else {
                // Prompt user to enable a network connection
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else if (this.settings != null) {
            // A view rebuilt after the first load reuses the settings already held instead of
            // fetching them again.
            updateViews(this);
        }


        return rootView;
    }

    @Override
    public void onDestroy()
    {
        // Only the request stored last is cancelled. Cancelling stops Volley from delivering its
        // response to listeners that point at this fragment.
        if (this.loadRequest != null) {
            this.loadRequest.cancel();
        }
        super.onDestroy();
        // Reset after super, so a later onCreateView on this instance starts a new load.
        this.loadPending = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.check) {
            // The item is disabled first, to block double submits. Each local failure path below
            // re-enables it, and the sent request's listeners receive the item.
            item.setEnabled(false);
            // Check if internet connection is active
            if (AppUtils.isNetworkConnected(getActivity())) {
                // User Session Manager Class
                if (this.userSession == null) {
                    // The session may still be null here if the load was skipped, for example when
                    // there was no connection at creation.
                    this.userSession = new AppPrefs(getActivity());
                }
                if (this.userSession.isLoggedIn()) {
                    String url = String.format("%s/%s", "https://app.appmaker.example/api/myapp", this.appId);

                    // Replaces loadRequest, so from now on onDestroy cancels this PUT rather than
                    // any GET still running.
                    this.loadRequest = new UpdateAppSettingRequest(
                        this,
                        Request.Method.PUT,
                        url,
                        new UpdateAppSettingResponseListener(this, item),
                        new UpdateAppSettingErrorListener(this, item)
                    );

                    // add it to the RequestQueue
                    AppController.getInstance().addRequest(this.loadRequest, "update_my_app_setting");
                }
                else {
                    // Prompt user to not login
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            }
            else {
                // Prompt user to enable a network connection
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        }
        // The super result is returned in every case, including after handling the check item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies settings into the views. Most switches are on when their field equals 1.
     * hideOrderMessage is inverted: its switch is on when the value is 0.
     */
    public static void updateViews(final MyAppOrderSettingFragment fragment)
    {
        fragment.views.hideOrderMessageSwitch.setChecked(fragment.settings.hideOrderMessage == 0);
        fragment.views.autoOrderSwitch.setChecked(fragment.settings.autoOrder == 1);
        fragment.views.useTimezoneSwitch.setChecked(fragment.settings.useTimezone == 1);
        fragment.views.useQuantitySwitch.setChecked(fragment.settings.useQuantity == 1);
        fragment.views.useExpeditionSwitch.setChecked(fragment.settings.useExpedition == 1);
        fragment.views.useDropshipSwitch.setChecked(fragment.settings.useDropship == 1);
        fragment.views.showQrSwitch.setChecked(fragment.settings.orderShowQr == 1);


        // Each expedition flag equal to 1 adds its name in a fixed order. For example, jnt, tiki
        // and cod set to 1 give three names joined by commas with no spaces.
        if (fragment.settings.expeditionJnt == 1) {
            fragment.expeditionNames.add(fragment.getString(R.string.expedition_jnt));
        }
        if (fragment.settings.expeditionJne == 1) {
            fragment.expeditionNames.add(fragment.getString(R.string.expedition_jne));
        }
        if (fragment.settings.expeditionTiki == 1) {
            fragment.expeditionNames.add(fragment.getString(R.string.expedition_tiki));
        }
        if (fragment.settings.expeditionPos == 1) {
            fragment.expeditionNames.add(fragment.getString(R.string.expedition_pos));
        }
        if (fragment.settings.expeditionWahana == 1) {
            fragment.expeditionNames.add(fragment.getString(R.string.expedition_wahana));
        }
        if (fragment.settings.expeditionSicepat == 1) {
            fragment.expeditionNames.add(fragment.getString(R.string.expedition_sicepat));
        }

        if (fragment.settings.expeditionCod == 1) {
            fragment.expeditionNames.add(fragment.getString(R.string.expedition_cod));
        }
        fragment.expeditionText = TextUtils.join(",", fragment.expeditionNames);
        // TextUtils.join returns an empty string for an empty list, so the row is shown even when
        // no expedition is enabled, with empty text.
        if(fragment.expeditionText != null) {
            fragment.views.expeditionValue.setVisibility(View.VISIBLE);
            fragment.views.expeditionValue.setText(fragment.expeditionText);
        }
        fragment.views.paymentManualCourierSwitch.setChecked(fragment.settings.paymentManualCourrier == 1);

        // When the flag is 1, the info string is filled with start time, end time and percent, in
        // that order, using the device locale.
        if(fragment.settings.courrierBusyHourFlag == 1) {
            fragment.views.busyHourFlagText.setText(fragment.getText(R.string.my_app_setting_busy_hour_active));
            fragment.views.busyHourFlagValue.setVisibility(View.VISIBLE);
            fragment.views.busyHourFlagValue.setText(String.format(
                    Locale.getDefault(),
                    fragment.getString(R.string.my_app_setting_busy_hour_info),
                    fragment.settings.courrierBusyHourStartTime,
                    fragment.settings.courrierBusyHourEndTime,
                    fragment.settings.courrierBusyHourPercent
            ));

        } else {
            fragment.views.busyHourFlagText.setText(fragment.getText(R.string.my_app_setting_busy_hour_not_active));
            fragment.views.busyHourFlagValue.setVisibility(View.GONE);
        }

        // Timezone values 0, 1 and 2 map to the three labels. Any other value leaves the text as
        // it was.
        if (fragment.settings.timezone == 0) {
            fragment.views.timezoneText.setText(fragment.getText(R.string.my_app_setting_timezone_wib));
        } else if(fragment.settings.timezone == 1) {
            fragment.views.timezoneText.setText(fragment.getText(R.string.my_app_setting_timezone_wita));
        } else if(fragment.settings.timezone == 2) {
            fragment.views.timezoneText.setText(fragment.getText(R.string.my_app_setting_timezone_wit));
        }

        // Order type 0 shows the payment row. Any other value hides it.
        if (fragment.settings.orderTypeId == 0) {
            fragment.views.orderTypeText.setText(fragment.getText(R.string.my_app_setting_order_type_system));
            fragment.views.paymentLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.views.orderTypeText.setText(fragment.getText(R.string.my_app_setting_order_type_manual));
            fragment.views.paymentLayout.setVisibility(View.GONE);
        }

        // The manual courier switch can only be changed for premium apps. rtcVoiceSwitch below is
        // likewise tied to platinumFlag.
        fragment.views.paymentManualCourierSwitch.setEnabled(fragment.settings.premiumFlag);

        // The price is grouped in the device locale. For example, 25000 in a locale that groups
        // with dots shows as Rp 25.000.
        fragment.views.minOrderPriceText.setText(String.format(
                Locale.getDefault(),
                "Rp %s",
                NumberFormat.getNumberInstance(Locale.getDefault()).format(fragment.settings.minOrderPrice)
        ));
        fragment.views.rtcVoiceSwitch.setEnabled(fragment.settings.platinumFlag);
    }

    /**
     * Fills the rows whose JSON fields can be null. It tests the raw JSON but reads values from
     * settings, so settings must already hold a model built from the same data.
     */
    public static void applyRemoteFlags(final MyAppOrderSettingFragment _this, final JSONObject data)
    {
        // A null radius shows the default text instead of a formatted number.
        if (!data.isNull("customer_origin_max_radius")) {
            _this.views.maxRadiusText.setText(String.format(
                    Locale.getDefault(),
                    _this.getString(R.string.my_app_setting_max_radius_value),
                    _this.settings.customerOriginMaxRadius
                )
            );
        } else {
            _this.views.maxRadiusText.setText(_this.getString(R.string.my_app_setting_max_radius_default));
        }

        // rtcVoiceFlag is compared as the string "1". When the field is null, the switch keeps its
        // current state.
        if (!data.isNull("rtc_voice_flag")) {
            _this.views.rtcVoiceSwitch.setChecked(_this.settings.rtcVoiceFlag.equals("1"));
        }

        // Style "0" shows the thousands label and "1" shows the no-rounding label. Any other value
        // leaves the text unchanged.
        if (!data.isNull("discount_round_style")) {
            if (_this.settings.discountRoundStyle.equals("0")) {
                _this.views.discountRoundText.setText(_this.getString(R.string.my_app_setting_order_discount_thousands));
            } else if (_this.settings.discountRoundStyle.equals("1")) {
                _this.views.discountRoundText.setText(_this.getString(R.string.my_app_setting_order_discount_without));
            }
        } else {
            // A null style writes "0" into the model as well as the view, so the model and the
            // screen agree.
            _this.settings.discountRoundStyle = "0";
            _this.views.discountRoundText.setText(_this.getString(R.string.my_app_setting_order_discount_thousands));
        }
    }


    /**
     * Holds every view the screen uses. It is built once per onCreateView and looked up from
     * rootView, except for the toolbar title.
     */
    public static class OrderSettingViews
    {
        public final TextView toolbarTitle;
        public final CustomFontSwitch autoOrderSwitch;
        public final CustomFontSwitch useQuantitySwitch;
        public final CustomFontSwitch useExpeditionSwitch;
        public final CustomFontSwitch useDropshipSwitch;
        public final CustomFontSwitch showQrSwitch;
        public final TextView orderTypeText;
        public final RelativeLayout orderTypeLayout;
        public final TextView expeditionValue;
        public final RelativeLayout expeditionLayout;
        public final TextView timezoneText;
        public final RelativeLayout timezoneLayout;
        public final CustomFontSwitch useTimezoneSwitch;
        public final RelativeLayout respondOrderLayout;
        public final CustomFontSwitch hideOrderMessageSwitch;
        public final RelativeLayout paymentLayout;
        public final CustomFontSwitch paymentManualCourierSwitch;
        public final RelativeLayout minOrderPriceLayout;
        public final TextView minOrderPriceText;
        public final TextView busyHourFlagText;
        public final TextView busyHourFlagValue;
        public final RelativeLayout busyHourLayout;
        public final ScrollView orderScrollView;
        public final RelativeLayout orderFeeLayout;
        public final RelativeLayout partnerPrintLayout;
        public final RelativeLayout textCheckoutLayout;
        public final RelativeLayout maxRadiusLayout;
        public final TextView maxRadiusText;
        public final CustomFontSwitch rtcVoiceSwitch;
        public final TextView discountRoundText;
        public final RelativeLayout discountRoundLayout;

        public OrderSettingViews(final View rootView, final Activity activity)
        {
            this.toolbarTitle = (TextView) activity.findViewById(R.id.toolbar_title);
            this.autoOrderSwitch = (CustomFontSwitch) rootView.findViewById(R.id.switch_auto_order);
            this.useQuantitySwitch = (CustomFontSwitch) rootView.findViewById(R.id.switch_use_quantity);
            this.useExpeditionSwitch = (CustomFontSwitch) rootView.findViewById(R.id.switch_use_expedition);
            this.useDropshipSwitch = (CustomFontSwitch) rootView.findViewById(R.id.switch_use_dropship);
            this.showQrSwitch = (CustomFontSwitch) rootView.findViewById(R.id.order_show_qr_switch);
            this.orderTypeLayout = (RelativeLayout) rootView.findViewById(R.id.order_type_layout);
            this.orderTypeText = (TextView) rootView.findViewById(R.id.order_type);
            this.expeditionLayout = (RelativeLayout) rootView.findViewById(R.id.expedition_layout);
            this.expeditionValue = (TextView) rootView.findViewById(R.id.expedition_value);
            this.timezoneText = (TextView) rootView.findViewById(R.id.timezone);
            this.timezoneLayout = (RelativeLayout) rootView.findViewById(R.id.timezone_layout);
            this.useTimezoneSwitch = (CustomFontSwitch) rootView.findViewById(R.id.use_timezone_switch);
            this.respondOrderLayout = (RelativeLayout) rootView.findViewById(R.id.respond_order_layout);
            this.hideOrderMessageSwitch = (CustomFontSwitch) rootView.findViewById(R.id.hide_order_message_switch);
            this.paymentLayout = (RelativeLayout) rootView.findViewById(R.id.my_app_setting_payment_layout);
            this.paymentManualCourierSwitch = (CustomFontSwitch) rootView.findViewById(R.id.payment_manual_courrier_switch);
            this.minOrderPriceLayout = (RelativeLayout) rootView.findViewById(R.id.min_order_price_layout);
            this.minOrderPriceText = (TextView) rootView.findViewById(R.id.min_order_price);
            this.busyHourFlagValue = (TextView) rootView.findViewById(R.id.courrier_busy_hour_flag_value);
            this.busyHourLayout = (RelativeLayout) rootView.findViewById(R.id.courrier_busy_hour_layout);
            this.busyHourFlagText = (TextView) rootView.findViewById(R.id.courrier_busy_hour_flag);
            this.orderScrollView = (ScrollView) rootView.findViewById(R.id.order_scrollview);
            this.orderFeeLayout = (RelativeLayout) rootView.findViewById(R.id.order_fee_layout);
            this.partnerPrintLayout = (RelativeLayout) rootView.findViewById(R.id.partner_print_flag_layout);
            this.textCheckoutLayout = (RelativeLayout) rootView.findViewById(R.id.text_checkout_layout);
            this.maxRadiusLayout = (RelativeLayout) rootView.findViewById(R.id.customer_origin_max_radius_layout);
            this.maxRadiusText = (TextView) rootView.findViewById(R.id.customer_origin_max_radius);
            this.rtcVoiceSwitch = (CustomFontSwitch) rootView.findViewById(R.id.rtc_voice_flag_switch);
            this.discountRoundText = (TextView) rootView.findViewById(R.id.discount_round_style);
            this.discountRoundLayout = (RelativeLayout) rootView.findViewById(R.id.discount_round_style_layout);
        }
    }
}
