/*
 * Volley string request that submits payment for the order selected in the payment selection
 * activity. Its headers ask for JSON and carry a bearer token and language taken from the confirm
 * fragment's prefs helper. Its form parameters hold the selected unique id and a fixed type of
 * "1".
 */
package app.membership2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPaymentSelectionActivity;

import java.util.HashMap;
import java.util.Map;

public class MembershipPaymentRequest extends StringRequest {
    public final MembershipPaymentConfirmFragment fragment;

    public MembershipPaymentRequest(MembershipPaymentConfirmFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token is placed after "Bearer " in the standard bearer-token Authorization form.
        headers.put("Authorization", String.format("Bearer %s", fragment.loadingDialog.getBearerToken()));
        headers.put("Accept-Language", fragment.loadingDialog.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The host is cast without a check, so the fragment must be attached to a
        // MembershipPaymentSelectionActivity when Volley builds the body.
        params.put("unique_id", ((MembershipPaymentSelectionActivity) fragment.getActivity()).selectedUniqueId);
        params.put("type", "1");
        return params;
    }
}
