/*
 * Volley string request for the menu segment bottom sheet that builds its headers from the sheet's
 * session each time Volley calls getHeaders. The bearer token and language therefore match the
 * session when the request is sent, not when it is constructed.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AuthHeaderRequest extends StringRequest {
    public final MenuSegmentBottomSheet menuSegmentBottomSheet;

    public AuthHeaderRequest(MenuSegmentBottomSheet menuSegmentBottomSheet, int method, String url, Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.menuSegmentBottomSheet = menuSegmentBottomSheet;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("Accept", "application/json");
        // The value is the word Bearer, a space, then the token, so token abc gives "Bearer abc".
        map.put("Authorization", String.format("%s %s", "Bearer", menuSegmentBottomSheet.session.getBearerToken()));
        map.put("Accept-Language", menuSegmentBottomSheet.session.getLanguage());
        return map;
    }
}
