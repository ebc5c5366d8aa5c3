package account.wallet;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class TopupErrorListener implements Response.ErrorListener {
	public TopupErrorListener(WalletPrimaryFragment fragment) {

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		NetworkResponse networkResponse = error.networkResponse;
		// networkResponse is null for errors with no HTTP response, such as a timeout or no
		// connection.
		if(networkResponse!=null && networkResponse.data!=null){
			String jsonError = new String(networkResponse.data);
		}
	}
}
