package account.wallet;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class TopupErrorListener implements Response.ErrorListener {
	public final WalletPrimaryFragment fragment;

	public TopupErrorListener(WalletPrimaryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		NetworkResponse networkResponse = error.networkResponse;
		// networkResponse is null for errors with no HTTP response, such as a timeout or no
		// connection: those show the no-connection message, a reply shows the server's message.
		if(networkResponse!=null && networkResponse.data!=null){
			String jsonError = new String(networkResponse.data);
		}
		AppUtils.showVolleyErrorOrNoConnection(fragment.getContext(), error, "view_topup_wallet");
	}
}
