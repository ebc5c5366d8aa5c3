/*
 * Sends a QR-code check as a string request whose parameters carry the user token, the language
 * and the scanned QR text.
 */
package app.util2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.session.AppPrefs;

public class QrCheckRequest extends StringRequest {

    public final AppPrefs prefs;
    public final String qrText;

    public QrCheckRequest(int method, String url, Response.Listener<String> listener,
                          Response.ErrorListener errorListener, AppPrefs prefs, String qrText) {
        super(method, url, listener, errorListener);
        this.prefs = prefs;
        this.qrText = qrText;
    }

    /**
     * Volley reads these when it builds a POST or PUT body, so the token and language come from
     * prefs at send time, not at construction.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("token", prefs.getUserToken());
        map.put("hl", prefs.getLanguage());
        map.put("qr_text", qrText);
        return map;
    }
}
