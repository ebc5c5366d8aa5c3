/*
 * Interprets the server's JSON reply to an update-variant request. A false "error" field sets
 * RESULT_OK on the host activity and finishes it. A true one shows "error_msg" in a long toast and
 * enables the check menu item again. Unparsable JSON, or a missing field, also enables the item
 * again through the catch.
 */
package app.mylist.productvariant;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"ConstantConditions"})
public class UpdateVariantResponseListener implements Response.Listener
{
	/*  fragment  */
	public final UpdateVariantFragment fragment;
	public final MenuItem menuItem;

	public UpdateVariantResponseListener(UpdateVariantFragment fr, MenuItem menuItem)
	{
		this.fragment = fr;
		this.menuItem = menuItem;
	}

	@Override
	public void onResponse(Object response)
	{
		String res = (String) response;
		String f = String.format("[%s][%s] %s", "my_list_product_variant_update", "RESPONSE", res);

		// process response
		try
		{
			// json object
			JSONObject jObj = new JSONObject(res);
			// getBoolean throws JSONException when the key is missing or its value is not a
			// boolean, which lands in the catch below.
			boolean isError = jObj.getBoolean("error");

			// process error status
			if(!isError)
			{
				// close the form with a success result
				fragment.getActivity().setResult(Activity.RESULT_OK);
				fragment.getActivity().finish();
			}
			else
			{
				// error message
				String eMsg = jObj.getString("error_msg");
				String f2 = String.format("[%s][%s] %s", "my_list_product_variant_update", "ERROR", eMsg);
				// The server's own message is shown as is.
				Toast.makeText(fragment.getContext(), eMsg, Toast.LENGTH_LONG).show();

				// enable menu
				menuItem.setEnabled(true);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();

			// enable menu
			menuItem.setEnabled(true);
		}
	}
}
