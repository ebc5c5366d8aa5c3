/*
 * Volley string request that saves a service listing, with headers and form fields taken from the
 * fragment when Volley asks for them. getHeaders adds JSON accept, the session's bearer token and
 * its language. getParams flattens the fragment's ShopItem model into string fields, with booleans
 * as "1" or "0". It then adds five schedule fields for each of seven days, some optional fields,
 * the style spinner value, a form id, an expiry date and a quantity. Because the model and views
 * are read at that moment, edits made before the body is built are what get sent.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.form.TextFieldHelper;
import app.model.ShopItem;
import app.product.ui.CtaHelper;
import app.util.ComponentStyleOptions;

public class ListingSaveRequest extends StringRequest {
    public final MyListServiceFragment fragment;

    /**
     * i is the Volley method constant and str the target URL; both go straight to StringRequest.
     */
    public ListingSaveRequest(MyListServiceFragment fragment, int i, String str, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(i, str, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token and language are read from the fragment's session on every call, so the
        // headers follow the current session.
        headers.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        headers.put("Accept-Language", this.fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        // type is always sent as "1" by this request.
        hashMap.put("type", String.valueOf(1));
        hashMap.put("component_unique_id", this.fragment.myList.componentUniqueId);
        hashMap.put("unique_id", this.fragment.myList.uniqueId);
        hashMap.put("title", this.fragment.myList.title);
        hashMap.put("content", this.fragment.myList.content);
        hashMap.put("purchasable", this.fragment.myList.purchasable ? "1" : "0");
        hashMap.put("price", String.valueOf(this.fragment.myList.price));
        hashMap.put("working_hour", this.fragment.myList.workingHour ? "1" : "0");
        hashMap.put("by_appointment", this.fragment.myList.byAppointment ? "1" : "0");
        // One pass per day, i from 0 to 6. DAY_KEYS, START_HOUR_KEYS, START_MINUTE_KEYS,
        // END_HOUR_KEYS, END_MINUTE_KEYS and daySchedules must each hold at least seven entries.
        // Day i maps fullWidth to its open flag, paddingLeft and paddingRight to start hour and
        // minute, and paddingTop and paddingBottom to end hour and minute. For example, when
        // daySchedules[0].fullWidth is true, DAY_KEYS[0] is sent as "1" and its paddingLeft value
        // is sent under START_HOUR_KEYS[0].
        int i = 0;
        while (i < 7) {
            String str = MyListServiceFragment.TAG;
            hashMap.put(MyListServiceFragment.DAY_KEYS[i], this.fragment.myList.daySchedules[i].fullWidth ? "1" : "0");
            hashMap.put(MyListServiceFragment.START_HOUR_KEYS[i], String.valueOf(this.fragment.myList.daySchedules[i].paddingLeft));
            hashMap.put(MyListServiceFragment.START_MINUTE_KEYS[i], String.valueOf(this.fragment.myList.daySchedules[i].paddingRight));
            hashMap.put(MyListServiceFragment.END_HOUR_KEYS[i], String.valueOf(this.fragment.myList.daySchedules[i].paddingTop));
            hashMap.put(MyListServiceFragment.END_MINUTE_KEYS[i], String.valueOf(this.fragment.myList.daySchedules[i].paddingBottom));
            i++;
        }
        String parentUniqueId = this.fragment.myList.parentUniqueId;
        // When the model has no parent, parent_unique_id is left out entirely rather than sent
        // empty.
        if (parentUniqueId != null) {
            hashMap.put("parent_unique_id", parentUniqueId);
        }
        MyListServiceFragment myListServiceFragment = this.fragment;
        // The label is only sent when useLabelFlag is exactly 1 and the category field's text is
        // not null.
        if (myListServiceFragment.myList.useLabelFlag == 1 && myListServiceFragment.views.categoryField.getText() != null) {
            CtaHelper.putText(this.fragment.views.categoryField, hashMap, "label");
        }
        // These optional text fields go in through a helper, and only when getText returns
        // non-null.
        if (this.fragment.views.textBuyField.getText() != null) {
            TextFieldHelper.putText(this.fragment.views.textBuyField, hashMap, "text_buy");
        }
        if (this.fragment.views.priceBeforeDiscountField.getText() != null) {
            TextFieldHelper.putText(this.fragment.views.priceBeforeDiscountField, hashMap, "price_before_discount");
        }
        hashMap.put("use_variant", this.fragment.myList.useVariant ? "1" : "0");
        hashMap.put("add_service", this.fragment.myList.addService ? "1" : "0");
        hashMap.put("set_origin_flag", this.fragment.myList.setOriginFlag ? "1" : "0");
        ShopItem shopItem = this.fragment.myList;
        // The flag itself is always sent; origin address and coordinates are added only when it is
        // on.
        if (shopItem.setOriginFlag) {
            hashMap.put("origin_address", shopItem.originAddress);
            hashMap.put("origin_lat", String.valueOf(this.fragment.myList.originLat));
            hashMap.put("origin_lng", String.valueOf(this.fragment.myList.originLng));
        }
        ComponentStyleOptions.putSpinnerValue(this.fragment.views.useDateSpinner, hashMap, "style");
        String charSequence = this.fragment.views.formNameField.getText().toString();
        // Empty text sends an empty form_view_uid. 126 is the character code of '~', so
        // "Contact~ab12" sends "ab12". With no '~', lastIndexOf gives -1 and the whole text is
        // sent.
        if (charSequence.equals("")) {
            hashMap.put("form_view_uid", "");
        } else {
            // keep only the part after the last '~'
            hashMap.put("form_view_uid", charSequence.substring(charSequence.lastIndexOf(126) + 1));
        }
        if (this.fragment.calendar != null) {
            // The app's date_format pattern is applied with the US locale, so the output does not
            // depend on the device locale; with no calendar set an empty value is sent.
            hashMap.put("expired_date", new SimpleDateFormat(this.fragment.getString(R.string.date_format), Locale.US).format(this.fragment.calendar.getTime()));
        } else {
            hashMap.put("expired_date", "");
        }
        if (this.fragment.views.quantityField.getText() != null) {
            TextFieldHelper.putText(this.fragment.views.quantityField, hashMap, "quantity");
        }
        return hashMap;
    }
}
