package app.checkout;

import java.util.Map;

public class OptionBearerRequest extends s2.l_2 {

    public final PartnerReportHandler settingsFragment;

    public OptionBearerRequest(PartnerReportHandler settingsFragment, int get, String baseUrl, r2.l_2.b_2 responseListener, r2.l_2.a_2 errorListener) {
        super(get, baseUrl, responseListener, errorListener);
        this.settingsFragment = settingsFragment;
    }

    /**
     * Headers are built for each request, so the session's current token and language apply even
     * after a later login or language change.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", settingsFragment.session.getAuthToken()));
        headers.put("Accept-Language", settingsFragment.session.getLanguage());
        return headers;
    }
}
