/*
 * Sends no Authorization header, only JSON and language headers; the form body is assembled from
 * the activity's push token and the stored link when Volley asks for params.
 */
package app.request;

import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request that stores a deep link (deepLink/store). The body carries the push token, the full link, and any key=value
 * pairs packed into the link's referrer parameter.
 */
public class DeepLinkStoreRequest extends StringRequest
{
    public final MainAct activity;
    public final Uri linkUri;

    public DeepLinkStoreRequest(MainAct activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, Uri linkUrl)
    {
        super(method, url, listener, errorListener);
        this.activity = activity;
        linkUri = linkUrl;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Accept-Language", activity.session.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams()
    {
        Map<String, String> params = new HashMap<>();
        // The token is read from the activity when the body is built, not when the request is
        // created.
        params.put("firebase_token", activity.fcmToken);
        params.put("link", linkUri.toString());

        if (linkUri.getQueryParameter("referrer") != null)
        {
            // getQueryParameter has already URL-decoded the referrer, which is then split on & and
            // =, e.g. referrer=utm_source%3Dads%26code%3D7 adds utm_source=ads and code=7; a piece
            // without = is skipped, only the text between the first and second = is kept as the
            // value, and a key named firebase_token or link replaces that entry.
            String[] referrers = linkUri.getQueryParameter("referrer").split("&");
            for (String referrer : referrers)
            {
                String[] param = referrer.split("=");
                if (param.length > 1)
                    params.put(param[0], param[1]);
            }
        }

        return params;
    }
}
