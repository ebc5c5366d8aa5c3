/*
 * Volley string request that flips a list's status on the server and authenticates with the owner
 * fragment's login helper.
 */
package app.mylist3;

import app.model.ShopItem;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ChangeListStatusRequest extends StringRequest {
	public final MyListFormFragment owner;
	public final ShopItem list;

	public ChangeListStatusRequest(MyListFormFragment owner,
								   int method,
								   String url,
								   Response.Listener listener,
								   Response.ErrorListener errorListener,
								   ShopItem list) {
		super(method, url, listener, errorListener);
		this.owner = owner;
		this.list = list;
	}

	@Override
	public Map<String, String> getHeaders() {
		final Map<String, String> headers = new HashMap<>();
		headers.put("Accept", "application/json");
		final String headerValue = String.format("Bearer %s",
				owner.loginHelper.getBearerToken());
		headers.put("Authorization", headerValue);
		headers.put("Accept-Language", owner.loginHelper.getLanguage());
		return headers;
	}

	@Override
	public Map<String, String> getParams() {
		final Map<String, String> params = new HashMap<>();
		params.put("status", (list.status == 1) ? "-1" : "1");
		return params;
	}
}
