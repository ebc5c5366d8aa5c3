/*
 * Builds the save request for a segment component. Its headers carry the bearer token and
 * language, and its form body carries the category, colors read from the hosting activity, the
 * component ids and name, and a hide-title flag. The category decides the color fields: 3 adds a
 * button color, 1 adds a button text color and a style, and other categories send only background
 * and text. Color fields are sent only when the fragment sits in MySegmentFormActivity.
 */
package app.mycomponent;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mymenu.MySegmentFormActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SegmentFormRequest extends StringRequest {
    public final ComponentSegmentFormFragment fragment;

    public SegmentFormRequest(ComponentSegmentFormFragment fragment, int requestMethod, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(requestMethod, url, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * The session token and language are read when Volley sends the request.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        // The true and false values come from string resources, so the text sent is whatever those
        // resources hold.
        String FALSE = fragment.getString(R.string.flag_false);
        String TRUE  = fragment.getString(R.string.flag_true);

        Map<String, String> params = new HashMap<>();
        params.put("category", String.valueOf(fragment.componentCategory));
        // When the fragment is detached, getActivity() is null and instanceof is false, so no
        // color keys are sent.
        if (fragment.getActivity() instanceof MySegmentFormActivity) {
            // Colors are sent as hex without the alpha byte
            params.put("color_background", String.format("%06x", ((MySegmentFormActivity) fragment.getActivity()).selectedSegment & 0xFFFFFF));
            // For a color 0xFF336699, the mask leaves 0x336699, sent as "336699"; small values are
            // zero-padded, so 0x000A0B becomes "000a0b".
            params.put("color_text", String.format("%06x", ((MySegmentFormActivity) fragment.getActivity()).pendingCount & 0xFFFFFF));
            // Category 3 sends one extra color, and category 1 sends an extra color plus a style.
            if (fragment.componentCategory == 3) {
                params.put("color_button", String.format("%06x", ((MySegmentFormActivity) fragment.getActivity()).selectedSubsegment & 0xFFFFFF));
            } else if (fragment.componentCategory == 1) {
                params.put("color_text_button", String.format("%06x", ((MySegmentFormActivity) fragment.getActivity()).pendingIndex & 0xFFFFFF));
                // style is sent as the decimal string of the activity's pendingState.
                params.put("style", String.valueOf(((MySegmentFormActivity) fragment.getActivity()).pendingState));
            }
        }
        params.put("component_vuid", fragment.componentViewId);
        // component must already be set, for example by the view-component reply, because its
        // viewUid and name are read here.
        params.put("segment_component_vuid", fragment.component.viewUid);
        params.put("name", fragment.component.name);
        // The switch is read when Volley builds the body, so its state at send time is what the
        // server gets.
        params.put("hide_title", fragment.views.hideTitleSwitch.isChecked() ? TRUE : FALSE);
        return params;
    }
}
