/*
 * Builds the POST form body for creating a variant. It holds the user token and language from the
 * fragment's session, the fragment's list id, and the name, price and quantity captured when the
 * request was built.
 */
package app.mylist.productvariant;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CreateVariantRequest extends StringRequest
{
	/*  fragment  */
	public final CreateVariantFragment fragment;

	/*  params  */
	public final String name;
	public final String price;
	public final String quantity;

	public CreateVariantRequest(CreateVariantFragment fr, int method, String url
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
		// The session and listId are read from the fragment when Volley asks for the body, not
		// when the request is constructed.
		prm.put("token", fragment.session.getUserToken());
		prm.put("hl", fragment.session.getLanguage());

		// params
		prm.put("list_unique_id", fragment.listId);
		prm.put("name", name);
		prm.put("price", price);
		prm.put("quantity", quantity);

		return prm;
	}
}
