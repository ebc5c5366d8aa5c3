/*
 * Builds the POST form body for deleting a variant. It holds the session's token and language plus
 * the fragment's list id and variant id, all read from the fragment when Volley asks for the body.
 */
package app.mylist.productvariant;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class DeleteVariantRequest extends StringRequest
{
	/*  fragment  */
	public final UpdateVariantFragment fragment;

	public DeleteVariantRequest(UpdateVariantFragment fr, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
	{
		super(method, url, listener, errorListener);
		this.fragment = fr;
	}

	@Override
	public Map<String, String> getParams()
	{
		// create params
		Map<String, String> prm = new HashMap<>();
		prm.put("token", fragment.session.getUserToken());
		prm.put("hl", fragment.session.getLanguage());

		// params
		prm.put("list_unique_id", fragment.listId);
		// uniqueId comes from the intent in the fragment's onCreateView.
		prm.put("unique_id", fragment.uniqueId);

		return prm;
	}
}
