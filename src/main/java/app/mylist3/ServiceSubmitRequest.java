/*
 * Volley string request that saves a service entry. getHeaders supplies the auth and language
 * headers from host.session, and getParams builds the form body from host.list and the form views
 * at the moment Volley calls it. The body holds the base fields, a seven-day schedule, an optional
 * parent, label and origin, the style, the linked form uid, the expiry date and the quantity.
 */
package app.mylist3;

import android.annotation.SuppressLint;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.welvevex.buataplikasiandroid.R;

import app.form.TextFieldHelper;
import app.product.ui.CtaHelper;
import app.util.ComponentStyleOptions;

public class ServiceSubmitRequest extends StringRequest {
    public final MyListServiceCreateFragment host;

    public ServiceSubmitRequest(MyListServiceCreateFragment host, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.host = host;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", host.session.getBearerToken()));
        headers.put("Accept-Language", host.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // Type "1" marks a service; ProductSubmitRequest sends "0".
        params.put("type", String.valueOf(1));
        params.put("component_unique_id", host.list.componentUniqueId);
        params.put("title", host.list.title);
        params.put("content", host.list.content);
        params.put("purchasable", host.list.purchasable ? "1" : "0");
        params.put("price", String.valueOf(host.list.price));

        params.put("working_hour", host.list.workingHour ? "1" : "0");
        params.put("by_appointment", host.list.byAppointment ? "1" : "0");
        // One schedule entry per day of the week
        for (int i = 0; i < 7; i++) {
            // Indexes 0 to 6 walk the five parallel key arrays in MyListServiceCreateFragment and
            // host.list.daySchedules, so each must hold at least seven entries. Per day, fullWidth
            // becomes the day flag ("1"/"0"), paddingLeft and paddingRight the start hour and
            // minute, and paddingTop and paddingBottom the end hour and minute.
            params.put(MyListServiceCreateFragment.DAY_KEYS[i], host.list.daySchedules[i].fullWidth ? "1" : "0");
            params.put(MyListServiceCreateFragment.START_HOUR_KEYS[i], String.valueOf(host.list.daySchedules[i].paddingLeft));
            params.put(MyListServiceCreateFragment.START_MINUTE_KEYS[i], String.valueOf(host.list.daySchedules[i].paddingRight));
            params.put(MyListServiceCreateFragment.END_HOUR_KEYS[i], String.valueOf(host.list.daySchedules[i].paddingTop));
            params.put(MyListServiceCreateFragment.END_MINUTE_KEYS[i], String.valueOf(host.list.daySchedules[i].paddingBottom));
        }

        String parent_unique_id = host.list.parentUniqueId;
        // The parent id is added only when non-null; otherwise the key is absent.
        if (parent_unique_id != null) {
            params.put("parent_unique_id", parent_unique_id);
        }

        // The label is added only when useLabelFlag equals 1 and listCategory returns non-null
        // text.
        if (host.list.useLabelFlag == 1
                && host.views.listCategory.getText() != null) {
            CtaHelper.putText(host.views.listCategory, params, "label");
        }
        if (host.views.textBuy.getText() != null) {
            TextFieldHelper.putText(host.views.textBuy, params, "text_buy");
        }
        if (host.views.priceBeforeDiscount.getText() != null) {
            TextFieldHelper.putText(host.views.priceBeforeDiscount, params, "price_before_discount");
        }

        params.put("use_variant", host.list.useVariant ? "1" : "0");
        params.put("add_service", host.list.addService ? "1" : "0");
        params.put("set_origin_flag", host.list.setOriginFlag ? "1" : "0");

        // Origin address and coordinates are sent only when set_origin_flag is "1"; otherwise the
        // three keys are left out.
        if (host.list.setOriginFlag) {
            params.put("origin_address", host.list.originAddress);
            params.put("origin_lat", String.valueOf(host.list.originLat));
            params.put("origin_lng", String.valueOf(host.list.originLng));
        }

        ComponentStyleOptions.putSpinnerValue(host.views.useDateFlag, params, "style");

        // The form field shows "name~uid"; only the part after the last '~' is sent
        String formViewUid = host.views.formName.getText().toString();
        // An empty field sends an empty form_view_uid and skips the split.
        if (formViewUid.equals("")) {
            params.put("form_view_uid", "");
        } else {
            // Example: "Shop form~abc12" has its last '~' at index 9, so "abc12" is sent; text
            // with no '~' gives -1 and the whole text is sent.
            int offset = formViewUid.lastIndexOf(126);
            params.put("form_view_uid", formViewUid.substring(offset + 1));
        }

        // With no calendar chosen, expired_date goes out as an empty string.
        if (host.calendar != null) {
            String dateFormat = host.getString(R.string.date_format);
            // Locale.US keeps the formatted date's digits and names fixed whatever the device
            // locale; the pattern itself comes from the date_format string resource.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
            params.put("expired_date", sdf.format(host.calendar.getTime()));
        } else {
            params.put("expired_date", "");
        }

        // Quantity is added only when its field returns non-null text.
        if (host.views.quantity.getText() != null) {
            TextFieldHelper.putText(host.views.quantity, params, "quantity");
        }
        return params;
    }
}
