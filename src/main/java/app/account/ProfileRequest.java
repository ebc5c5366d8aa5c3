package app.account;

import java.util.Map;

public class ProfileRequest extends s2.l_2 {

    public final AccountProfileFragment2 profileFragment;

    public ProfileRequest(AccountProfileFragment2 profileFragment, int method, String url,
                   r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);

        this.profileFragment = profileFragment;
    }

    /**
     * Headers are rebuilt from the fragment's session on every call, so a changed bearer token or
     * language applies to the next request.
     */
    @Override
    public Map<String, String> getHeaders () {
        Map<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", profileFragment.session.getBearerToken()));
        headers.put("Accept-Language", profileFragment.session.getLanguage());
        return headers;
    }
}
