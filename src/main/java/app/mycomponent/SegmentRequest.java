/*
 * Volley request that saves a segment. getHeaders sends the session's bearer token and language.
 * getParams builds the form body from the host fragment's segment, link, name and hide-title
 * switch. Color fields are added only when the host sits in a MySegmentFormActivity, and the
 * segment category decides which button fields follow.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mymenu.MySegmentFormActivity;

import java.util.HashMap;
import java.util.Map;

public class SegmentRequest extends StringRequest {
    public final SegmentFormFragment host;

    public SegmentRequest(SegmentFormFragment segmentFormFragment, int method, String url, Response.Listener responseListener,
                   Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.host = segmentFormFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", host.session.getBearerToken()));
        headers.put("Accept-Language", host.session.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        final String OPTION_POSITIVE = host.getString(R.string.flag_true);
        final String OPTION_NEGATIVE = host.getString(R.string.flag_false);

        Map<String, String> params = new HashMap<>();

        // The category also chooses the button fields below: 3 adds color_button, 1 adds
        // color_text_button and style, and any other value adds neither.
        params.put("category", String.valueOf(host.segment.category));

        // colors are sent as hex without the alpha byte
        if (host.getActivity() instanceof MySegmentFormActivity) {
            // The low 24 bits are written as six hex digits, so 0xFF3366CC gives "3366cc" and the
            // alpha byte is dropped whatever its value.
            params.put("color_background", String.format("%06x", ((MySegmentFormActivity) host.getActivity()).selectedSegment & 0xFFFFFF));
            // %06x zero-pads the hex, so a masked color of 0x0000FF is sent as "0000ff" rather
            // than "ff".
            params.put("color_text", String.format("%06x", ((MySegmentFormActivity) host.getActivity()).pendingCount & 0xFFFFFF));

            if (host.segment.category == 3) {
                params.put("color_button", String.format("%06x", ((MySegmentFormActivity) host.getActivity()).selectedSubsegment & 0xFFFFFF));
            } else if (host.segment.category == 1) {
                params.put("color_text_button", String.format("%06x", ((MySegmentFormActivity) host.getActivity()).pendingIndex & 0xFFFFFF));
                params.put("style", String.valueOf(((MySegmentFormActivity) host.getActivity()).pendingState));
            }
        }

        params.put("segment_component_vuid", host.componentLink);
        params.put("name", host.componentName);
        // hide_title carries the flag_true or flag_false string resource, not a literal true or
        // false.
        params.put("hide_title", (host.views.hideTitleSwitch.isChecked()) ? OPTION_POSITIVE : OPTION_NEGATIVE);

        return params;
    }
}
