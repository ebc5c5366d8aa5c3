/*
 * Edits one group of shop order settings in a bottom sheet, taking its starting values from an
 * AppConfigModel. A caller passes the settings, a section number and a MyAppOrderSettingFragment
 * through setData before the sheet is created, and onCreate closes the sheet when no settings were
 * given. onCreateView inflates the layout and caches its widgets in OrderSettingViews. It then
 * reveals the one section chosen by settingType, fills the fields of every section from the
 * settings and attaches listener classes to the widgets. Each listener is constructed with the
 * dialog itself, so the dialog's public fields (views, shopSettings, the expedition list and
 * string, the busy-hour picks) are the state those listeners share.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontEditText;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.model.AppConfigModel;
import app.myapp5.MyAppOrderSettingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public so the separate listener classes built with this dialog can read and change
 * them directly.
 */
public class OrderSettingDialog extends BottomSheetDialogFragment {
    /**
     * Comma-joined form of expeditions, first computed near the end of onCreateView and rebuilt by
     * joinExpeditions.
     */
    public String expeditionCodes;
    /**
     * Labels of the couriers whose stored flag is 1, in the fixed order of the checks in
     * onCreateView. It is replaced by a fresh list each time the view is created, so a rebuilt
     * view does not append the same labels a second time.
     */
    public List<String> expeditions;
    /**
     * Section selector set by setData. Values 0 to 11 each reveal one layout section and set the
     * title; any other value reveals none and leaves the title as inflated.
     */
    public int settingType;
    public MyAppOrderSettingFragment controller;
    /**
     * Source of every initial value in onCreateView, which dereferences it without a null check;
     * hence the dismissal in onCreate when it is missing.
     */
    public AppConfigModel shopSettings;
    /**
     * Widget holder for the current view, replaced on each onCreateView.
     */
    public OrderSettingViews views;
    /**
     * The busy-hour start (hour, minute) and end (endHour, endMinute) picked so far. All start at
     * -1, which lies outside any real hour or minute value.
     */
    public int hour = -1;
    public int minute = -1;
    public int endHour = -1;
    public int endMinute = -1;

    // Rebuilds the comma-separated list of selected expeditions.
    public static void joinExpeditions(OrderSettingDialog dialog) {
        dialog.expeditionCodes = TextUtils.join(",", dialog.expeditions);
    }

    /**
     * When the system recreates the dialog, setData is not called again and shopSettings is null,
     * so the dialog closes before its view is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shopSettings == null) {
            dismiss();
        }
    }

    /**
     * Builds the sheet in three stages: choose the visible section, load all fields from
     * shopSettings, then attach listeners. Fields of hidden sections are filled too, so every
     * widget carries the stored value whichever section is shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_order, container, false);
        views = new OrderSettingViews(view);
        // The holder is also stored as the root view's tag, so it can be fetched from the root
        // view later.
        view.setTag(views);

        this.expeditions = new ArrayList<>();

        // Example: settingType 4 makes only expeditionLayout visible and sets the
        // available-expedition title. Sections not named in the branch taken keep the visibility
        // the layout gives them.
        if (settingType == 0) {
            views.minOrderPriceLayout.setVisibility(View.VISIBLE);
            views.titleView.setText(getString(R.string.my_app_setting_min_order));
        } else if (settingType == 1) {
            views.orderTypeGroup.setVisibility(View.VISIBLE);
            views.titleView.setText(getString(R.string.my_app_setting_order_type));
        } else if (settingType == 2) {
            views.paymentMethodLayout.setVisibility(View.VISIBLE);
            views.titleView.setText(getString(R.string.my_app_setting_payment_type));
        } else if (settingType == 3) {
            views.busyHourLayout.setVisibility(View.VISIBLE);
            views.titleView.setText(getString(R.string.my_app_setting_busy_hour));
        } else if (settingType == 4) {
            views.expeditionLayout.setVisibility(View.VISIBLE);
            views.titleView.setText(getString(R.string.my_app_setting_available_expedition));
        } else if (settingType == 5) {
            views.timezoneGroup.setVisibility(View.VISIBLE);
            views.titleView.setText(getString(R.string.my_app_setting_timezone));
        } else if (settingType == 6) {
            views.respondOrderLayout.setVisibility(View.VISIBLE);
            views.titleView.setText(getString(R.string.my_app_setting_respond_order_title));
        } else if (settingType == 7) {
            views.orderFeeLayout.setVisibility(View.VISIBLE);
            views.titleView.setText(getString(R.string.my_app_setting_order_transaction_fee));
        } else if (settingType == 8) {
            views.printReceiptLayout.setVisibility(View.VISIBLE);
            views.titleView.setText(getString(R.string.my_app_setting_partner_print_flag));
        } else if (settingType == 9) {
            views.textSettingsLayout.setVisibility(View.VISIBLE);
            views.titleView.setText(getString(R.string.my_app_setting_text_checkout));
        } else if (settingType == 10) {
            views.radiusLayout.setVisibility(View.VISIBLE);
            views.titleView.setText(getString(R.string.my_app_setting_max_radius));
        } else if (settingType == 11) {
            views.discountRoundGroup.setVisibility(View.VISIBLE);
            views.titleView.setText(getString(R.string.my_app_setting_order_discount_title));
        }

        // Numbers go through String.valueOf because TextView.setText(int) would treat an int as a
        // string resource id rather than as text.
        views.minOrderPrice.setText(String.valueOf(shopSettings.minOrderPrice));

        // An orderTypeId other than 0 or 1 leaves both radio buttons as inflated.
        if (shopSettings.orderTypeId == 0) {
            views.systemOrderType.setChecked(true);
        } else if (shopSettings.orderTypeId == 1) {
            views.manualOrderType.setChecked(true);
        }

        // A payment flag counts as on only when it equals 1; 0 or any other value unchecks the
        // switch.
        views.jjPaymentSwitch.setChecked(shopSettings.paymentJj == 1);
        views.sellerPaymentSwitch.setChecked(shopSettings.paymentSeller == 1);
        // Without premiumFlag, the seller payment, confirmation code, seller note and manual
        // payment controls show their stored values but are disabled. The first payment switch and
        // the confirm-method switch stay enabled either way.
        views.sellerPaymentSwitch.setEnabled(shopSettings.premiumFlag);

        views.confirmationCodeSwitch.setChecked(shopSettings.useConfirmationCode == 1);
        views.confirmationCodeSwitch.setEnabled(shopSettings.premiumFlag);

        // A null note leaves the field's inflated text in place.
        if (shopSettings.paymentSellerNote != null) {
            views.sellerNote.setText(shopSettings.paymentSellerNote);
        }

        views.sellerNote.setEnabled(shopSettings.premiumFlag);

        // There is no else branch, so when seller payment is off the two detail layouts keep their
        // layout-defined visibility.
        if (shopSettings.paymentSeller == 1) {
            views.confirmationCodeLayout.setVisibility(View.VISIBLE);
            views.sellerNoteLayout.setVisibility(View.VISIBLE);
        }

        views.manualPaymentSwitch.setChecked(shopSettings.paymentManual == 1);
        views.manualPaymentSwitch.setEnabled(shopSettings.premiumFlag);

        views.confirmMethodSwitch.setChecked(shopSettings.paymentConfirmMethod == 1);

        // Registered after the setChecked calls above, so loading the stored state does not invoke
        // the listener.
        views.sellerPaymentSwitch.setOnCheckedChangeListener(new SellerPaymentDetailsToggleListener(this));

        // Same pattern as seller payment: set the switch, reveal the start, end and percent fields
        // when the flag is 1, then attach the toggle listener afterwards.
        views.busyHourSwitch.setChecked(shopSettings.courrierBusyHourFlag == 1);
        if (shopSettings.courrierBusyHourFlag == 1) {
            views.busyHourStartLayout.setVisibility(View.VISIBLE);
            views.busyHourEndLayout.setVisibility(View.VISIBLE);
            views.busyHourPercentLayout.setVisibility(View.VISIBLE);
        }

        views.busyHourSwitch.setOnCheckedChangeListener(new BusyHourToggleListener(this));

        // Start and end times are shown as the stored strings. The click listeners below receive
        // the dialog, which carries the hour, minute, endHour and endMinute fields.
        views.busyHourStart.setText(shopSettings.courrierBusyHourStartTime);
        views.busyHourEnd.setText(shopSettings.courrierBusyHourEndTime);
        views.busyHourPercent.setText(String.valueOf(shopSettings.courrierBusyHourPercent));

        views.busyHourStart.setOnClickListener(new BusyHourClickListener(this));
        views.busyHourEnd.setOnClickListener(new BusyHourEndClickListener(this));

        // Each courier checkbox, including the COD one, is checked only when its flag equals 1.
        views.jntCheckBox.setChecked(shopSettings.expeditionJnt == 1);
        views.jneCheckBox.setChecked(shopSettings.expeditionJne == 1);
        views.tikiCheckBox.setChecked(shopSettings.expeditionTiki == 1);
        views.posCheckBox.setChecked(shopSettings.expeditionPos == 1);
        views.wahanaCheckBox.setChecked(shopSettings.expeditionWahana == 1);
        views.sicepatCheckBox.setChecked(shopSettings.expeditionSicepat == 1);
        views.codCheckBox.setChecked(shopSettings.expeditionCod == 1);
        views.codCost.setText(String.valueOf(shopSettings.expeditionCodCost));

        if (shopSettings.textCod != null) {
            views.codNote.setText(shopSettings.textCod);
        }

        // The list is built from the same flags as the checkboxes, in the order below, so it
        // matches their initial state. Example: with only the first and third flags at 1,
        // expeditions holds those two labels and expeditionCodes becomes the two joined by one
        // comma.
        if (shopSettings.expeditionJnt == 1) {
            this.expeditions.add(getString(R.string.expedition_jnt));
        }

        if (shopSettings.expeditionJne == 1) {
            this.expeditions.add(getString(R.string.expedition_jne));
        }

        if (shopSettings.expeditionTiki == 1) {
            this.expeditions.add(getString(R.string.expedition_tiki));
        }

        if (shopSettings.expeditionPos == 1) {
            this.expeditions.add(getString(R.string.expedition_pos));
        }

        if (shopSettings.expeditionWahana == 1) {
            this.expeditions.add(getString(R.string.expedition_wahana));
        }

        if (shopSettings.expeditionSicepat == 1) {
            this.expeditions.add(getString(R.string.expedition_sicepat));
        }

        if (shopSettings.expeditionCod == 1) {
            this.expeditions.add(getString(R.string.expedition_cod));
        }

        // Attached only after the boxes are checked and the list is built, so the initial
        // setChecked calls do not reach these listeners. Each one receives the dialog and, through
        // it, the shared expeditions list.
        views.jntCheckBox.setOnCheckedChangeListener(new ExpeditionJntCheckListener(this));
        views.jneCheckBox.setOnCheckedChangeListener(new ExpeditionCheckListener(this));
        views.tikiCheckBox.setOnCheckedChangeListener(new TikiExpeditionCheckListener(this));
        views.posCheckBox.setOnCheckedChangeListener(new ExpeditionPosCheckListener(this));
        views.wahanaCheckBox.setOnCheckedChangeListener(new ExpeditionWahanaCheckListener(this));
        views.sicepatCheckBox.setOnCheckedChangeListener(new SicepatCheckListener(this));

        // Same join as joinExpeditions, done inline to set the starting value.
        expeditionCodes = TextUtils.join(",", expeditions);

        // INVISIBLE keeps the space of the COD cost and note fields in the layout when COD is off,
        // unlike the GONE used for the print footer below.
        if (shopSettings.expeditionCod == 1) {
            views.codCostLayout.setVisibility(View.VISIBLE);
            views.codNoteLayout.setVisibility(View.VISIBLE);
        } else {
            views.codCostLayout.setVisibility(View.INVISIBLE);
            views.codNoteLayout.setVisibility(View.INVISIBLE);
        }

        // The COD box gets its own listener class, attached after the cost and note visibility has
        // been set to match the stored flag.
        views.codCheckBox.setOnCheckedChangeListener(new CodCheckedListener(this));

        // Timezone values 0, 1 and 2 select the three radio buttons in order; any other value
        // selects none.
        if (shopSettings.timezone == 0) {
            views.wibTimezone.setChecked(true);
        } else if (shopSettings.timezone == 1) {
            views.witaTimezone.setChecked(true);
        } else if (shopSettings.timezone == 2) {
            views.witTimezone.setChecked(true);
        }

        // The eight response fields are filled through String.valueOf, for the same reason as the
        // minimum order price.
        views.confirmSupplierWarning.setText(String.valueOf(shopSettings.confirmSupplierWarning));
        views.confirmSupplierReject.setText(String.valueOf(shopSettings.confirmSupplierReject));
        views.confirmCustomerWarning.setText(String.valueOf(shopSettings.confirmCustomerWarning));
        views.confirmCustomerReject.setText(String.valueOf(shopSettings.confirmCustomerReject));
        views.sendSupplierWarning.setText(String.valueOf(shopSettings.sendSupplierWarning));
        views.sendSupplierReject.setText(String.valueOf(shopSettings.sendSupplierReject));
        views.receiveCustomerWarning.setText(String.valueOf(shopSettings.receiveCustomerWarning));
        views.receiveCustomerReject.setText(String.valueOf(shopSettings.receiveCustomerReject));

        // Each fee is held as a string; a null fee leaves its field with the inflated text.
        if (shopSettings.orderFeeProduct != null) {
            views.orderFeeProduct.setText(shopSettings.orderFeeProduct);
        }

        if (shopSettings.orderFeeService != null) {
            views.orderFeeService.setText(shopSettings.orderFeeService);
        }

        if (shopSettings.orderFeeCourrier != null) {
            views.orderFeeCourier.setText(shopSettings.orderFeeCourrier);
        }

        if (shopSettings.orderFeeProductCourrier != null) {
            views.orderFeeProductCourier.setText(shopSettings.orderFeeProductCourrier);
        }

        if (shopSettings.orderFeeTopup != null) {
            views.orderFeeTopup.setText(shopSettings.orderFeeTopup);
        }

        if (shopSettings.orderFeeWithdraw != null) {
            views.orderFeeWithdraw.setText(shopSettings.orderFeeWithdraw);
        }

        if (shopSettings.orderFeePpob != null) {
            views.orderFeePpob.setText(shopSettings.orderFeePpob);
        }

        if (shopSettings.orderFeePpobSystem != null) {
            views.orderFeePpobSystem.setText(shopSettings.orderFeePpobSystem);
        }

        // Without goldFlag, the print switch and footer field are shown but disabled.
        if (shopSettings.goldFlag) {
            views.partnerPrintSwitch.setEnabled(true);
            views.partnerPrintFooter.setEnabled(true);
        } else {
            views.partnerPrintSwitch.setEnabled(false);
            views.partnerPrintFooter.setEnabled(false);
        }

        // The flag is the string "1" for on. Any other non-null value unchecks the switch and
        // hides the footer and warning with GONE, which also removes their space. A null flag
        // changes neither the switch nor the visibility.
        if (shopSettings.partnerPrintFlag != null) {
            views.partnerPrintSwitch.setChecked(shopSettings.partnerPrintFlag.equals("1"));
            if (shopSettings.partnerPrintFlag.equals("1")) {
                views.partnerPrintFooterLayout.setVisibility(View.VISIBLE);
                views.partnerPrintWarning.setVisibility(View.VISIBLE);
            } else {
                views.partnerPrintFooterLayout.setVisibility(View.GONE);
                views.partnerPrintWarning.setVisibility(View.GONE);
            }
        }

        if (shopSettings.partnerPrintFooterNote != null) {
            views.partnerPrintFooter.setText(shopSettings.partnerPrintFooterNote);
        }

        // As with the other switches, the listener is attached after setChecked.
        views.partnerPrintSwitch.setOnCheckedChangeListener(new ToggleVisibilityListener(this));

        // Unlike the other optional text fields, a null checkout text explicitly clears the field.
        if (shopSettings.textCheckout == null) {
            views.textCheckout.setText("");
        } else {
            views.textCheckout.setText(shopSettings.textCheckout);
        }

        if (shopSettings.customerOriginMaxRadius != null) {
            views.customerMaxRadius.setText(shopSettings.customerOriginMaxRadius);
        }

        // "0" selects thousands rounding and "1" selects no rounding. A null or any other value
        // leaves both radio buttons as inflated.
        if (shopSettings.discountRoundStyle != null) {
            if (shopSettings.discountRoundStyle.equals("0")) {
                views.thousandsRound.setChecked(true);
            } else if (shopSettings.discountRoundStyle.equals("1")) {
                views.withoutRound.setChecked(true);
            }
        }

        // Both buttons get listener classes that hold this dialog; the save handling lives in
        // SettingsClickListener.
        views.saveButton.setOnClickListener(new SettingsClickListener(this));
        views.backButton.setOnClickListener(new OrderSettingDismissListener(this));

        return view;
    }

    /**
     * Must be called before the fragment's onCreate runs, because onCreate dismisses when
     * shopSettings is null and onCreateView reads both shopSettings and settingType. The values
     * are plain fields, so a recreated instance starts without them.
     */
    public void setData(AppConfigModel shopSettings, int settingType, MyAppOrderSettingFragment controller) {
        this.shopSettings = shopSettings;
        this.settingType = settingType;
        this.controller = controller;
    }

    /**
     * Looks up each widget of dialog_order once and keeps it in a final field, so handlers reach
     * widgets without repeated findViewById calls. The results are not null-checked, so every id
     * must exist in the inflated layout or the first use of that field will throw.
     */
    public static class OrderSettingViews {
        public final ImageView backButton;
        public final Button saveButton;
        public final TextView titleView;
        public final TextInputLayout minOrderPriceLayout;
        public final CustomFontEditText minOrderPrice;
        public final RadioGroup orderTypeGroup;
        public final RadioButton systemOrderType;
        public final RadioButton manualOrderType;
        public final LinearLayout paymentMethodLayout;
        public final CustomFontSwitch jjPaymentSwitch;
        public final CustomFontSwitch sellerPaymentSwitch;
        public final RelativeLayout confirmationCodeLayout;
        public final CustomFontSwitch confirmationCodeSwitch;
        public final TextInputLayout sellerNoteLayout;
        public final CustomFontEditText sellerNote;
        public final CustomFontSwitch manualPaymentSwitch;
        public final CustomFontSwitch confirmMethodSwitch;
        public final LinearLayout busyHourLayout;
        public final CustomFontSwitch busyHourSwitch;
        public final TextInputLayout busyHourStartLayout;
        public final TextInputLayout busyHourEndLayout;
        public final TextInputLayout busyHourPercentLayout;
        public final CustomFontEditText busyHourStart;
        public final CustomFontEditText busyHourEnd;
        public final CustomFontEditText busyHourPercent;
        public final LinearLayout expeditionLayout;
        public final CheckBox jntCheckBox;
        public final CheckBox jneCheckBox;
        public final CheckBox tikiCheckBox;
        public final CheckBox posCheckBox;
        public final CheckBox wahanaCheckBox;
        public final CheckBox sicepatCheckBox;
        public final CheckBox codCheckBox;
        public final TextInputLayout codCostLayout;
        public final CustomFontEditText codCost;
        public final TextInputLayout codNoteLayout;
        public final CustomFontEditText codNote;
        public final RadioGroup timezoneGroup;
        public final RadioButton wibTimezone;
        public final RadioButton witaTimezone;
        public final RadioButton witTimezone;
        public final LinearLayout respondOrderLayout;
        public final CustomFontEditText confirmSupplierWarning;
        public final CustomFontEditText confirmSupplierReject;
        public final CustomFontEditText confirmCustomerWarning;
        public final CustomFontEditText confirmCustomerReject;
        public final CustomFontEditText sendSupplierWarning;
        public final CustomFontEditText sendSupplierReject;
        public final CustomFontEditText receiveCustomerWarning;
        public final CustomFontEditText receiveCustomerReject;
        public final LinearLayout orderFeeLayout;
        public final CustomFontEditText orderFeeProduct;
        public final CustomFontEditText orderFeeService;
        public final CustomFontEditText orderFeeCourier;
        public final CustomFontEditText orderFeeProductCourier;
        public final CustomFontEditText orderFeeTopup;
        public final CustomFontEditText orderFeeWithdraw;
        public final CustomFontEditText orderFeePpob;
        public final CustomFontEditText orderFeePpobSystem;
        public final LinearLayout printReceiptLayout;
        public final CustomFontSwitch partnerPrintSwitch;
        public final CustomFontEditText partnerPrintFooter;
        public final TextInputLayout partnerPrintFooterLayout;
        public final TextView partnerPrintWarning;
        public final LinearLayout textSettingsLayout;
        public final CustomFontEditText textCheckout;
        public final LinearLayout radiusLayout;
        public final CustomFontEditText customerMaxRadius;
        public final RadioGroup discountRoundGroup;
        public final RadioButton thousandsRound;
        public final RadioButton withoutRound;

        public OrderSettingViews(View view) {
            backButton = view.findViewById(R.id.order_back);
            saveButton = view.findViewById(R.id.order_save);
            titleView = view.findViewById(R.id.order_title);

            // Each section's container is looked up next to its own fields; onCreateView changes
            // visibility only on containers and a few inner layouts.
            minOrderPriceLayout = view.findViewById(R.id.min_order_price_layout);
            minOrderPrice = view.findViewById(R.id.min_order_price);

            orderTypeGroup = view.findViewById(R.id.order_type);
            systemOrderType = view.findViewById(R.id.order_type_system);
            manualOrderType = view.findViewById(R.id.order_type_manual);

            paymentMethodLayout = view.findViewById(R.id.payment_method_layout);
            jjPaymentSwitch = view.findViewById(R.id.payment_jj_switch);
            sellerPaymentSwitch = view.findViewById(R.id.payment_seller_switch);

            confirmationCodeLayout = view.findViewById(R.id.use_confirmation_code_layout);
            confirmationCodeSwitch = view.findViewById(R.id.use_confirmation_code_switch);

            sellerNoteLayout = view.findViewById(R.id.app_payment_seller_note_layout);
            sellerNote = view.findViewById(R.id.app_payment_seller_note);

            manualPaymentSwitch = view.findViewById(R.id.payment_manual_switch);
            confirmMethodSwitch = view.findViewById(R.id.payment_confirm_method_switch);

            busyHourLayout = view.findViewById(R.id.courrier_busy_hour_layout);
            busyHourSwitch = view.findViewById(R.id.courrier_busy_hour_flag_switch);

            busyHourStartLayout = view.findViewById(R.id.courrier_busy_hour_start_time_layout);
            busyHourEndLayout = view.findViewById(R.id.courrier_busy_hour_end_time_layout);
            busyHourPercentLayout = view.findViewById(R.id.courrier_busy_hour_percent_layout);

            busyHourStart = view.findViewById(R.id.courrier_busy_hour_start_time);
            busyHourEnd = view.findViewById(R.id.courrier_busy_hour_end_time);
            busyHourPercent = view.findViewById(R.id.courrier_busy_hour_percent);

            expeditionLayout = view.findViewById(R.id.expedition_layout);
            jntCheckBox = view.findViewById(R.id.expedition_jnt);
            jneCheckBox = view.findViewById(R.id.expedition_jne);
            tikiCheckBox = view.findViewById(R.id.expedition_tiki);
            posCheckBox = view.findViewById(R.id.expedition_pos);
            wahanaCheckBox = view.findViewById(R.id.expedition_wahana);
            sicepatCheckBox = view.findViewById(R.id.expedition_sicepat);
            codCheckBox = view.findViewById(R.id.expedition_cod);

            codCostLayout = view.findViewById(R.id.app_cod_cost_layout);
            codCost = view.findViewById(R.id.app_cod_cost);

            codNoteLayout = view.findViewById(R.id.app_text_cod_layout);
            codNote = view.findViewById(R.id.app_text_cod_note);

            timezoneGroup = view.findViewById(R.id.timezone_layout);
            wibTimezone = view.findViewById(R.id.timezone_wib);
            witaTimezone = view.findViewById(R.id.timezone_wita);
            witTimezone = view.findViewById(R.id.timezone_wit);

            respondOrderLayout = view.findViewById(R.id.respond_order_layout);
            confirmSupplierWarning = view.findViewById(R.id.respond_confirm_supplier_warning);
            confirmSupplierReject = view.findViewById(R.id.respond_confirm_supplier_reject);
            confirmCustomerWarning = view.findViewById(R.id.respond_confirm_customer_warning);
            confirmCustomerReject = view.findViewById(R.id.respond_confirm_customer_reject);
            sendSupplierWarning = view.findViewById(R.id.respond_send_supplier_warning);
            sendSupplierReject = view.findViewById(R.id.respond_send_supplier_reject);
            receiveCustomerWarning = view.findViewById(R.id.respond_receive_customer_warning);
            receiveCustomerReject = view.findViewById(R.id.respond_receive_customer_reject);

            orderFeeLayout = view.findViewById(R.id.order_fee_layout);
            orderFeeProduct = view.findViewById(R.id.order_fee_product);
            orderFeeService = view.findViewById(R.id.order_fee_service);
            orderFeeCourier = view.findViewById(R.id.order_fee_courrier);
            orderFeeProductCourier = view.findViewById(R.id.order_fee_product_courrier);
            orderFeeTopup = view.findViewById(R.id.order_fee_topup);
            orderFeeWithdraw = view.findViewById(R.id.order_fee_withdraw);
            orderFeePpob = view.findViewById(R.id.order_fee_ppob);
            orderFeePpobSystem = view.findViewById(R.id.order_fee_ppob_system);

            printReceiptLayout = view.findViewById(R.id.print_receipt_layout);
            partnerPrintSwitch = view.findViewById(R.id.partner_print_flag_switch);
            partnerPrintFooter = view.findViewById(R.id.partner_print_footer_note);
            partnerPrintFooterLayout = view.findViewById(R.id.partner_print_footer_note_layout);
            partnerPrintWarning = view.findViewById(R.id.warning_partner_print);

            textSettingsLayout = view.findViewById(R.id.text_settings_layout);
            textCheckout = view.findViewById(R.id.text_checkout);

            radiusLayout = view.findViewById(R.id.radius_layout);
            customerMaxRadius = view.findViewById(R.id.customer_origin_max_radius);

            discountRoundGroup = view.findViewById(R.id.discount_round_style_layout);
            thousandsRound = view.findViewById(R.id.discount_round_style_thousands);
            withoutRound = view.findViewById(R.id.discount_round_style_without);
        }
    }
}
