/*
 * Posts a date range and a withdrawable flag as form fields to the report endpoint. It sends the
 * same bearer, Accept and language headers as the confirmation request, all read from
 * WalletFragment's AppPrefs when Volley sends it.
 */
package account.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ReportRequest extends StringRequest {
    public final WalletFragment fragment;
    public final String startDate;
    public final String endDate;
    public final int withdrawable;

    public ReportRequest(WalletFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String startDate, String endDate, int withdrawable) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.startDate = startDate;
        this.endDate = endDate;
        this.withdrawable = withdrawable;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        String bearer = fragment.connection.getBearerToken();
        headers.put("Authorization", String.format("Bearer %s", bearer));
        headers.put("Accept-Language", fragment.connection.getLanguage());
        return headers;
    }


    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The type field is always sent as the string "9".
        params.put("type", String.valueOf(9));
        params.put("start_date", this.startDate);
        params.put("end_date", this.endDate);
        // withdrawable is sent as decimal text, so 0 becomes "0". The dates go out unchanged,
        // exactly as passed to the constructor.
        params.put("withdrawable", String.valueOf(this.withdrawable));
        return params;
    }
}
