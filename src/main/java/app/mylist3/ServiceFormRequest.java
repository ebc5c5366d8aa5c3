/*
 * Builds the Volley request that submits a courier service list of type 3 from the form fragment.
 * Headers come from the fragment's form helper. The body mixes values already stored on myList
 * with text and switch states read from the views when Volley asks for it. Origin, destination,
 * parent and label fields are added only when their flags or values are present. The courier type
 * comes from the services list, or from the spinner when that entry is null.
 */
package app.mylist3;

import android.widget.Spinner;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import app.form.TextFieldHelper;
import app.product.ui.CtaHelper;
import app.util.ComponentStyleOptions;

import java.util.HashMap;
import java.util.Map;

public class ServiceFormRequest extends StringRequest {

    private final CourierListFormFragment owner;

    public ServiceFormRequest(CourierListFormFragment fragment, int method, String url,
                              Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        owner = fragment;
    }


    @Override
    public Map<String, String> getHeaders() {

        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.formHelper.getBearerToken()));
        headers.put("Accept-Language", owner.formHelper.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        // Resolved once per body build and used only by negotiable_flag and schedule_flag further
        // down.
        String flagTrue = owner.getString(R.string.flag_true);
        String flagFalse = owner.getString(R.string.flag_false);

        params.put("type", String.valueOf(3));
        params.put("component_unique_id", owner.myList.componentUniqueId);
        params.put("title", owner.myList.title);
        params.put("content", owner.myList.content);
        // Booleans here are sent as the literals 1 and 0, unlike the resource-based flags near the
        // end.
        params.put("set_origin_flag", owner.myList.setOriginFlag ? "1" : "0");

        // Address and coordinates go out only when the origin flag is set; otherwise the server
        // gets set_origin_flag 0 and no origin fields.
        if (owner.myList.setOriginFlag) {
            params.put("origin_address", owner.myList.originAddress);
            params.put("origin_lat", String.valueOf(owner.myList.originLat));
            params.put("origin_lng", String.valueOf(owner.myList.originLng));
        }

        params.put("set_destination_flag", owner.myList.setDestinationFlag ? "1" : "0");

        // Same rule as origin: destination details travel only with the flag set.
        if (owner.myList.setDestinationFlag) {
            params.put("destination_address", owner.myList.destinationAddress);
            params.put("destination_lat", String.valueOf(owner.myList.destinationLat));
            params.put("destination_lng", String.valueOf(owner.myList.destinationLng));
        }

        params.put("price_custom", owner.myList.priceCustom ? "1" : "0");
        params.put("region_flag", owner.myList.regionFlag ? "1" : "0");
        params.put("add_service", owner.myList.addService ? "1" : "0");

        // services is indexed by the spinner position, so it needs an entry for every spinner row.
        // A null entry at that position falls back to the spinner's own value.
        if (owner.services.get(owner.views.typeSpinner.getSelectedItemPosition())
                != null) {
            params.put("courrier_type", String.valueOf(owner.services.get(
                    owner.views.typeSpinner.getSelectedItemPosition()).courierType));
        } else {
            Spinner spinner = owner.views.typeSpinner;
            // Both branches write the same courrier_type key, so the server always receives
            // exactly one value.
            ComponentStyleOptions.putSpinnerValue(spinner, params, "courrier_type");
        }

        params.put("max_distance", String.valueOf(owner.myList.maxDistance));

        if (owner.myList.parentUniqueId != null) {
            params.put("parent_unique_id", owner.myList.parentUniqueId);
        }

        // Label is only sent when enabled
        if (owner.myList.useLabelFlag == 1 && owner.views.category.getText() != null) {
            CtaHelper.putText(owner.views.category, params, "label");
        }

        String textBuy = "text_buy";
        // Each text field is handed to TextFieldHelper.putText only when getText is non-null. The
        // same check repeats for every optional text field below.
        if (owner.views.textBuy.getText() != null) {
            TextFieldHelper.putText(owner.views.textBuy, params, textBuy);
        }

        String additionalFee = "additional_fee";
        if (owner.views.additionalFee.getText() != null) {
            TextFieldHelper.putText(owner.views.additionalFee, params, additionalFee);
        }

        // The style key carries the call-services switch as 1 or 0.
        params.put("style", owner.views.callServicesFlag.isChecked() ? "1" : "0");
        params.put("multi_flag", String.valueOf(owner.myList.multiFlag));
        String multiLimit = "multi_limit";
        if (owner.views.multiLimit.getText() != null) {
            TextFieldHelper.putText(owner.views.multiLimit, params, multiLimit);
        }
        String multiPrice = "multi_price";
        if (owner.views.multiPrice.getText() != null) {
            TextFieldHelper.putText(owner.views.multiPrice, params, multiPrice);
        }

        // With call services on, expedition is forced off and both prices are sent as 0, whatever
        // myList holds.
        if (owner.views.callServicesFlag.isChecked()) {
            params.put("set_expedition_flag", "0");
            params.put("min_price", "0");
            params.put("price", "0");
        } else {
            // Otherwise the stored expedition flag and prices are sent as they are.
            params.put("set_expedition_flag", !owner.myList.setExpeditionFlag ? "0" : "1");
            params.put("min_price", String.valueOf(owner.myList.minPrice));
            params.put("price", String.valueOf(owner.myList.price));
        }

        String formViewUid = owner.views.formName.getText().toString();
        // An empty field sends an empty form_view_uid rather than leaving the key out.
        if (formViewUid.equals("")) {
            params.put("form_view_uid", "");
        } else {
            // Extract string after ~
            String modifiedFormViewUid = formViewUid.substring(formViewUid.lastIndexOf('~') + 1);
            // Example: the text Checkout~abc123 gives abc123. Text without a ~ makes lastIndexOf
            // return -1, so the whole text is sent.
            params.put("form_view_uid", modifiedFormViewUid);
        }

        String formDriverDoneViewUid = owner.views.formDriver.getText().toString();
        if (formDriverDoneViewUid.equals("")) {
            params.put("form_driver_done_view_uid", "");
        } else {
            // Extract string after ~
            String modifiedFormDriverDoneViewUid = formDriverDoneViewUid.substring(
                    formDriverDoneViewUid.lastIndexOf('~') + 1);
            // Same rule as form_view_uid: only the part after the last ~ is sent.
            params.put("form_driver_done_view_uid", modifiedFormDriverDoneViewUid);
        }

        String courierManyOrderNum = "courier_many_order_num";
        if (owner.views.courierManyOrderNum.getText() != null) {
            TextFieldHelper.putText(owner.views.courierManyOrderNum, params, courierManyOrderNum);
        }

        // Checked becomes the flag_true string and unchecked the flag_false string.
        params.put("negotiable_flag", owner.views.negotiableFlag.isChecked() ? flagTrue : flagFalse);

        String negotiableMax = "negotiable_max";
        if (owner.views.negotiableMax.getText() != null) {
            TextFieldHelper.putText(owner.views.negotiableMax, params, negotiableMax);
        }

        params.put("schedule_flag", owner.views.scheduleFlag.isChecked() ? flagTrue : flagFalse);
        return params;
    }
}
