/*
 * Builds the POST form body for updating a variant. It holds the session's token and language, the
 * fragment's list and variant ids, and the name, price and quantity text captured when the request
 * was built.
 */
package app.mylist.productvariant;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class UpdateVariantRequest extends StringRequest
{
	/*  fragment  */
	public final UpdateVariantFragment fragment;

	/*  params  */
	public final String name;
	public final String price;
	public final String quantity;

	public UpdateVariantRequest(UpdateVariantFragment fr, int method, String url
			, Response.Listener listener, Response.ErrorListener errorListener
			, String name, String price, String quantity)
	{
		super(method, url, listener, errorListener);
		this.fragment = fr;
		this.name = name;
		this.price = price;
		this.quantity = quantity;
	}

	@Override
	public Map<String, String> getParams()
	{
		Map<String, String> prm = new HashMap<>();
		// The session and ids are read from the fragment when Volley asks for the body, not when
		// the request is constructed.
		prm.put("token", fragment.session.getUserToken());
		prm.put("hl", fragment.session.getLanguage());

		// params
		prm.put("list_unique_id", fragment.listId);
		prm.put("unique_id", fragment.uniqueId);
		prm.put("name", name);
		prm.put("price", price);
		prm.put("quantity", quantity);

		return prm;
	}
}
