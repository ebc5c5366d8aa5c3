/*
 * Host stand-in (Robolectric), not app code: Facebook's Graph API, which can't be reached here.
 * A request run through the SDK's GraphRequest is answered here instead of over the network: "me"
 * with the profile of the account whose access token the request carries, as a test's own call
 * set it for that account (id, name, email, gender, ...), only the fields asked for; any other
 * path or token gets Graph's error. Nothing is fetched. Registered in
 * src/test/resources/robolectric.properties.
 */
package host;

import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(value = GraphRequest.class, isInAndroidSdk = false)
public class ShadowGraphRequest {
    private static final Map<String, JSONObject> PROFILES = new ConcurrentHashMap<>();

    @RealObject
    private GraphRequest request;

    /** The profile Facebook keeps for the account that the access token was given to. */
    public static void account(String accessToken, JSONObject profile) {
        PROFILES.put(accessToken, profile);
    }

    @Implementation
    public GraphResponse executeAndWait() {
        GraphResponse response = answer();
        if (request.getCallback() != null) {
            request.getCallback().onCompleted(response);
        }
        return response;
    }

    @Implementation
    public GraphRequestAsyncTask executeAsync() {
        GraphResponse response = answer();
        if (request.getCallback() != null) {
            new Handler(Looper.getMainLooper()).post(() -> request.getCallback().onCompleted(response));
        }
        return new GraphRequestAsyncTask(request);
    }

    private GraphResponse answer() {
        JSONObject profile = request.getAccessToken() == null ? null : PROFILES.get(request.getAccessToken().getToken());
        if (profile == null) {
            return new GraphResponse(request, null, new FacebookRequestError(190, "OAuthException", "Invalid OAuth access token."));
        }
        if (!"me".equals(request.getGraphPath())) {
            return new GraphResponse(request, null, new FacebookRequestError(100, "GraphMethodException", "Unsupported get request."));
        }
        try {
            JSONObject me = new JSONObject().put("id", profile.get("id"));
            String fields = request.getParameters().getString("fields");
            for (String field : fields == null ? new String[] {"name"} : fields.split(",")) {
                if (profile.has(field.trim())) {
                    me.put(field.trim(), profile.get(field.trim()));
                }
            }
            return new GraphResponse(request, null, me.toString(), me);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
