/*
 * Builds the save request for the order settings screen. Headers accept JSON and carry a bearer
 * token and language from the fragment's userSession. The form parameters combine the checked
 * state of nine switches with values held in the fragment's settings model. Volley calls
 * getHeaders and getParams while sending, so both reflect the fragment at that moment, not when
 * the request was constructed.
 */
package app.myapp5;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.util.HashMap;
import java.util.Map;

public class UpdateAppSettingRequest extends StringRequest {

    //region Fields

    public final MyAppOrderSettingFragment fragment;

    //endregion

    //region Constructor

    public UpdateAppSettingRequest(MyAppOrderSettingFragment fragment,
                            int method,
                            String url,
                            Response.Listener responseListener,
                            Response.ErrorListener errorListener) {
        // The fragment is kept so the headers and parameters can be read from it when Volley sends
        // the request.
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    //endregion

    //region Public Method

    @Override
    public Map<String, String> getHeaders() {
        // Token and language are read from userSession on each call; a token abc gives the
        // Authorization value Bearer abc.
        HashMap headers = new HashMap<>();
        headers.put("Accept", "application/json");

        String authToken = String.format(
          "Bearer %s",
          fragment.userSession.getBearerToken());
        headers.put("Authorization",      authToken);
        headers.put("Accept-Language",    fragment.userSession.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        // Switch states are sent as the app's flag_true and flag_false string resources rather
        // than Java booleans, so the values sent follow those resources.
        String flagTrue = fragment.getString(R.string.flag_true);
        String flagFalse = fragment.getString(R.string.flag_false);

        // isChecked is read when the parameters are built, so the switches' state at that moment
        // is what gets sent.
        params.put("auto_order",                  fragment.views.autoOrderSwitch.isChecked()  ? flagTrue : flagFalse);
        params.put("use_quantity",                fragment.views.useQuantitySwitch.isChecked()  ? flagTrue : flagFalse);
        params.put("use_expedition",              fragment.views.useExpeditionSwitch.isChecked()  ? flagTrue : flagFalse);
        params.put("use_dropship",                fragment.views.useDropshipSwitch.isChecked()  ? flagTrue : flagFalse);
        params.put("order_show_qr",               fragment.views.showQrSwitch.isChecked()  ? flagTrue : flagFalse);
        // This one is inverted: a checked hideOrderMessageSwitch sends flagFalse for
        // hide_order_message, and an unchecked one sends flagTrue.
        params.put("hide_order_message",          fragment.views.hideOrderMessageSwitch.isChecked()  ? flagFalse : flagTrue);
        params.put("use_timezone",                fragment.views.useTimezoneSwitch.isChecked()  ? flagTrue : flagFalse);
        params.put("payment_manual_courrier",     fragment.views.paymentManualCourierSwitch.isChecked()  ? flagTrue : flagFalse);
        params.put("rtc_voice_flag",              fragment.views.rtcVoiceSwitch.isChecked()  ? flagTrue : flagFalse);

        // With settings null only the nine switch parameters go out; every key below depends on
        // loaded settings.
        if (fragment.settings != null) {
            // Fields passed through String.valueOf are always included; an int 15000 becomes the
            // text 15000.
            params.put("payment_confirm_method",      String.valueOf(fragment.settings.paymentConfirmMethod));
            params.put("order_type_id",               String.valueOf(fragment.settings.orderTypeId));
            params.put("expedition_jne",              String.valueOf(fragment.settings.expeditionJne));
            params.put("expedition_jnt",              String.valueOf(fragment.settings.expeditionJnt));
            params.put("expedition_tiki",             String.valueOf(fragment.settings.expeditionTiki));
            params.put("expedition_pos",              String.valueOf(fragment.settings.expeditionPos));
            params.put("expedition_wahana",           String.valueOf(fragment.settings.expeditionWahana));
            params.put("expedition_sicepat",          String.valueOf(fragment.settings.expeditionSicepat));
            params.put("expedition_cod",              String.valueOf(fragment.settings.expeditionCod));
            params.put("confirm_supplier_warning",    String.valueOf(fragment.settings.confirmSupplierWarning));
            params.put("confirm_supplier_reject",     String.valueOf(fragment.settings.confirmSupplierReject));
            params.put("confirm_customer_warning",    String.valueOf(fragment.settings.confirmCustomerWarning));
            params.put("confirm_customer_reject",     String.valueOf(fragment.settings.confirmCustomerReject));
            params.put("send_supplier_warning",       String.valueOf(fragment.settings.sendSupplierWarning));
            params.put("send_supplier_reject",        String.valueOf(fragment.settings.sendSupplierReject));
            params.put("receive_customer_warning",    String.valueOf(fragment.settings.receiveCustomerWarning));
            params.put("receive_customer_reject",     String.valueOf(fragment.settings.receiveCustomerReject));
            // timezone goes through String.valueOf like the numeric fields, so it is sent whenever
            // settings exists, independent of the use_timezone switch.
            params.put("timezone",                    String.valueOf(fragment.settings.timezone));
            params.put("payment_jj",                  String.valueOf(fragment.settings.paymentJj));
            params.put("payment_seller",              String.valueOf(fragment.settings.paymentSeller));
            // Nullable text fields such as this note are left out of the map when null instead of
            // being sent as empty text or the text null.
            if (fragment.settings.paymentSellerNote != null)
                params.put("payment_seller_note", fragment.settings.paymentSellerNote);
            params.put("payment_manual",              String.valueOf(fragment.settings.paymentManual));
            // courrier_busy_hour_flag and courrier_busy_hour_percent are always sent, while the
            // start and end times that go with them may be omitted.
            params.put("courrier_busy_hour_flag",     String.valueOf(fragment.settings.courrierBusyHourFlag));
            params.put("expedition_cod_cost",         String.valueOf(fragment.settings.expeditionCodCost));
            if (fragment.settings.textCod != null)
                params.put("text_cod",             fragment.settings.textCod);
            params.put("use_confirmation_code", String.valueOf(fragment.settings.useConfirmationCode));
            params.put("min_order_price",       String.valueOf(fragment.settings.minOrderPrice));
            // Start and end times are checked separately, so one can be sent without the other.
            if (fragment.settings.courrierBusyHourStartTime != null)
                params.put("courrier_busy_hour_start_time", fragment.settings.courrierBusyHourStartTime);
            if (fragment.settings.courrierBusyHourEndTime != null)
                params.put("courrier_busy_hour_end_time",   fragment.settings.courrierBusyHourEndTime);
            params.put("courrier_busy_hour_percent", String.valueOf(fragment.settings.courrierBusyHourPercent));

            // The remaining string settings, from the checkout text to the fee values, follow the
            // same rule: each key appears only when its value is non-null.
            if (fragment.settings.textCheckout != null)
                params.put("text_checkout", fragment.settings.textCheckout);

            if (fragment.settings.customerOriginMaxRadius != null)
                params.put("customer_origin_max_radius", fragment.settings.customerOriginMaxRadius);

            if (fragment.settings.partnerPrintFlag != null)
                params.put("partner_print_flag", fragment.settings.partnerPrintFlag);

            if (fragment.settings.partnerPrintFooterNote != null)
                params.put("partner_print_footer_note", fragment.settings.partnerPrintFooterNote);

            if (fragment.settings.discountRoundStyle != null)
                params.put("discount_round_style", fragment.settings.discountRoundStyle);

            // Each fee key is independent; a settings object with only orderFeeTopup set sends
            // order_fee_topup and none of the other fee keys.
            if (fragment.settings.orderFeeProduct != null)
                params.put("order_fee_product", fragment.settings.orderFeeProduct);
            if (fragment.settings.orderFeeService != null)
                params.put("order_fee_service", fragment.settings.orderFeeService);
            if (fragment.settings.orderFeeCourrier != null)
                params.put("order_fee_courrier", fragment.settings.orderFeeCourrier);
            if (fragment.settings.orderFeeProductCourrier != null)
                params.put("order_fee_product_courrier", fragment.settings.orderFeeProductCourrier);
            if (fragment.settings.orderFeeTopup != null)
                params.put("order_fee_topup", fragment.settings.orderFeeTopup);
            if (fragment.settings.orderFeeWithdraw != null)
                params.put("order_fee_withdraw", fragment.settings.orderFeeWithdraw);
            if (fragment.settings.orderFeePpob != null)
                params.put("order_fee_ppob", fragment.settings.orderFeePpob);
            if (fragment.settings.orderFeePpobSystem != null)
                params.put("order_fee_ppob_system", fragment.settings.orderFeePpobSystem);
        }

        // Volley encodes this map into the request body as form parameters, so a key skipped above
        // is absent from the body entirely.
        return params;
    }

    //endregion

}
