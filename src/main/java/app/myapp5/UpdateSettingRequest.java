/*
 * PUT request for saving product settings, created by ProductSettingFragment. Its headers carry a
 * JSON accept type plus the bearer token and language from the fragment's loader. getParams turns
 * each switch and the stored courier settings into form fields when Volley builds the body, so the
 * values sent are those at send time.
 */
package app.myapp5;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import java.util.HashMap;
import java.util.Map;

public class UpdateSettingRequest extends StringRequest {

    private final ProductSettingFragment fragment;

    public UpdateSettingRequest(ProductSettingFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {

        // Preparing request header
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.loader.getBearerToken()));
        headers.put("Accept-Language", fragment.loader.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {

        // Preparing string values
        String valTrue = fragment.getString(R.string.flag_true);
        // The true and false values come from string resources, so the values sent are set there
        // rather than in this class.
        String valFalse = fragment.getString(R.string.flag_false);
        // Hide switches are inverted: a checked hideInfoSwitch sends flag_false as hide_info and
        // an unchecked one sends flag_true, the reverse of applySwitchStates in the fragment.
        boolean on = fragment.views.hideInfoSwitch.isChecked();
        String hideInfo = (on ? valFalse : valTrue);
        on = fragment.views.hideInfoSellerSwitch.isChecked();
        String hideInfoSeller = (on ? valFalse : valTrue);
        on = fragment.views.hideInfoProductSwitch.isChecked();
        String hideInfoProduct = (on ? valFalse : valTrue);
        on = fragment.views.hideInfoRatingSwitch.isChecked();
        String hideInfoRating = (on ? valFalse : valTrue);
        on = fragment.views.hideInfoMessageSwitch.isChecked();
        String hideInfoMessage = (on ? valFalse : valTrue);
        on = fragment.views.hideInfoMenuSwitch.isChecked();
        String hideInfoMenu = (on ? valFalse : valTrue);
        on = fragment.views.productShowDiscountSwitch.isChecked();
        // Show switches map directly: a checked switch sends flag_true.
        String productShowDiscount = (on ? valTrue : valFalse);
        on = fragment.views.productShowRelatedSwitch.isChecked();
        String productShowRelated = (on ? valTrue : valFalse);

        // Generate request parameters
        Map<String, String> params = new HashMap<>();
        params.put("hide_info", hideInfo);
        params.put("hide_info_seller", hideInfoSeller);
        params.put("hide_info_product", hideInfoProduct);
        params.put("hide_info_rating", hideInfoRating);
        params.put("hide_info_message", hideInfoMessage);
        params.put("hide_info_menu", hideInfoMenu);
        params.put("product_show_discount", productShowDiscount);
        params.put("product_show_related", productShowRelated);
        // Taken from settings, not from a view, so settings must be non-null when the body is
        // built.
        params.put("item_courrier_driver_style", fragment.settings.itemCourierDriverStyle);

        // The radius field is left out of the form entirely when settings holds no radius.
        if (fragment.settings.itemCourrierDriverRadius != null) {
            params.put("item_courrier_driver_radius", fragment.settings.itemCourrierDriverRadius);
        }

        return params;
    }
}
