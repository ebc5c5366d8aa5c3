/*
 * Sends the courier list's settings as a Volley string request whose parameters Volley
 * form-encodes: headers carry the bearer token and language from the fragment's session, and the
 * parameters are read from the fragment's list model and its form views when Volley builds the
 * request. Because both are read at send time, the fragment's session, model and views must still
 * be set then.
 */
package app.mylist3;

import com.welvevex.buataplikasiandroid.R;

import java.util.HashMap;
import java.util.Map;

import app.util.ComponentStyleOptions;
import app.product.ui.CtaHelper;
import app.form.TextFieldHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class SaveMyListRequest extends StringRequest {
    public final MyListCourierFragment form;

    public SaveMyListRequest(
            MyListCourierFragment form,
            int method,
            String url,
            Response.Listener responseListener,
            Response.ErrorListener errorListener) {
        super(
                method,
                url,
                responseListener,
                errorListener);
        this.form = form;
    }

    @Override
    public Map<String, String> getHeaders() {
        // change your header configuration here
        Map<String, String> headers = new HashMap<>();

        headers.put("Accept", "application/json");
        // form.session must be non-null by the time Volley asks for headers.
        headers.put("Authorization", String.format("Bearer %s", form.session.getBearerToken()));
        headers.put("Accept-Language", form.session.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        // change your params here
        Map<String, String> params = new HashMap<>();

        // Negotiable and schedule flags use these resource strings, while most other flags are
        // sent as "1" or "0".
        String trueFlag = form.getString(R.string.flag_true);
        String falseFlag = form.getString(R.string.flag_false);

        // type is always sent as "3".
        params.put("type", String.valueOf(3));

        params.put("component_unique_id", form.myList.componentUniqueId);
        params.put("unique_id", form.myList.uniqueId);
        params.put("title", form.myList.title);
        params.put("content", form.myList.content);

        params.put("set_origin_flag", form.myList.setOriginFlag ? "1" : "0");
        // Origin address and coordinates are sent only when the origin flag is set; the
        // destination block below follows the same rule.
        if (form.myList.setOriginFlag) {
            params.put("origin_address", form.myList.originAddress);
            params.put("origin_lat", String.valueOf(form.myList.originLat));
            params.put("origin_lng", String.valueOf(form.myList.originLng));
        }
        params.put("set_destination_flag", form.myList.setDestinationFlag ? "1" : "0");
        if (form.myList.setDestinationFlag) {
            params.put("destination_address", form.myList.destinationAddress);
            params.put("destination_lat", String.valueOf(form.myList.destinationLat));
            params.put("destination_lng", String.valueOf(form.myList
                    .destinationLng));
        }

        // The service item at the spinner's selected position supplies courierType; if that entry
        // is null, the helper puts the spinner's value under the same key instead.
        if (form.serviceItems.get(form.views.typeSpinner.getSelectedItemPosition()) != null) {
            params.put("courrier_type", String.valueOf(
                    form.serviceItems.get(form.views.typeSpinner.getSelectedItemPosition()).courierType));
        } else {
            ComponentStyleOptions.putSpinnerValue(form.views.typeSpinner, params, "courrier_type");
        }

        params.put("price_custom", form.myList.priceCustom ? "1" : "0");
        params.put("region_flag", form.myList.regionFlag ? "1" : "0");
        params.put("add_service", form.myList.addService ? "1" : "0");
        params.put("max_distance", String.valueOf(form.myList.maxDistance));
        if (form.myList.parentUniqueId != null) {
            params.put("parent_unique_id", form.myList.parentUniqueId);
        }

        // The label is sent only when useLabelFlag is exactly 1.
        if (form.myList.useLabelFlag == 1 && form.views.listCategory.getText() != null) {
            CtaHelper.putText(form.views.listCategory, params, "label");
        }

        // Text fields go through the helpers only when their text is non-null; otherwise the key
        // is left out of the map.
        if (form.views.listTextBuy.getText() != null) {
            TextFieldHelper.putText(form.views.listTextBuy, params, "text_buy");
        }

        if (form.views.listAdditionalFee.getText() != null) {
            TextFieldHelper.putText(form.views.listAdditionalFee, params, "additional_fee");
        }

        // style follows the call services checkbox, the same box that zeroes the prices below.
        params.put("style", form.views.callServicesFlag.isChecked() ? "1" : "0");

        params.put("multi_flag", String.valueOf(form.myList.multiFlag));
        if (form.views.multiLimit.getText() != null) {
            TextFieldHelper.putText(form.views.multiLimit, params, "multi_limit");
        }
        if (form.views.multiPrice.getText() != null) {
            TextFieldHelper.putText(form.views.multiPrice, params, "multi_price");
        }

        // With call services checked, the expedition flag and both prices are sent as "0" whatever
        // the model holds.
        if (form.views.callServicesFlag.isChecked()) {
            params.put("set_expedition_flag", "0");
            params.put("min_price", "0");
            params.put("price", "0");
        } else {
            params.put("set_expedition_flag", form.myList.setExpeditionFlag ? "1" : "0");
            params.put("min_price", String.valueOf(form.myList.minPrice));
            params.put("price", String.valueOf(form.myList.price));
        }

        // Only the part after the last '~' is sent: "Order~abc12" has '~' at index 5, so
        // substring(6) gives "abc12"; with no '~', lastIndexOf is -1 and the whole text is sent.
        String formViewUid = form.views.formName.getText().toString();
        if (formViewUid.equals("")) {
            params.put("form_view_uid", "");
        } else {
            params.put("form_view_uid", formViewUid.substring(formViewUid.lastIndexOf('~') + 1));
        }

        // Same rule as the form field: empty stays empty, otherwise the text after the last '~' is
        // sent.
        String formDriverDoneViewUid = form.views.formDriver.getText().toString();
        if (formDriverDoneViewUid.equals("")) {
            params.put("form_driver_done_view_uid", "");
        } else {
            params.put("form_driver_done_view_uid",
                    formDriverDoneViewUid.substring(formDriverDoneViewUid.lastIndexOf('~') + 1));
        }

        if (form.views.courierManyOrderNum.getText() != null) {
            TextFieldHelper.putText(form.views.courierManyOrderNum, params, "courier_many_order_num");
        }

        params.put("negotiable_flag", form.views.negotiableFlag.isChecked()
                ? trueFlag : falseFlag);
        if (form.views.negotiableMax.getText() != null) {
            TextFieldHelper.putText(form.views.negotiableMax, params, "negotiable_max");
        }
        params.put("schedule_flag", form.views.scheduleFlag.isChecked()
                ? trueFlag : falseFlag);

        return params;
    }
}
