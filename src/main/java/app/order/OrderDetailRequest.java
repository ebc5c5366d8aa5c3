package app.order;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class OrderDetailRequest extends StringRequest
{
	public final OrderDetailFragment fragment;
	
	public OrderDetailRequest(OrderDetailFragment fragment, int method, String url,
	                          Response.Listener<String> listener, Response.ErrorListener errorListener)
	{
		super(method, url, listener, errorListener);
		this.fragment = fragment;
	}
	
	/**
	 * These are the same three fields as CancelOrderRequest, read when Volley builds the body. A
	 * null orderId goes into the map as null.
	 */
	@Override
	public Map<String, String> getParams()
	{
		Map<String, String> params = new HashMap<>();
		params.put("token", fragment.sessionManager.getUserToken());
		params.put("hl", fragment.sessionManager.getLanguage());
		params.put("unique_id", fragment.orderId);
		return params;
	}
}
