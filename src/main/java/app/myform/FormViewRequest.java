package app.myform;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends only the Bearer and language headers, with no params. DeleteClickListener uses it to
 * delete a form.
 */
public class FormViewRequest extends s2.l_2 {

    public final MyAppFormFragment owner;

    public FormViewRequest(MyAppFormFragment owner, int method,
                             String url, r2.l_2.b_2 listener,
                             r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = com.appsflyer.internal.e.g("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", owner.session.getBearerToken()));
        headers.put("Accept-Language", owner.session.getLanguage());
        return headers;
    }

}
