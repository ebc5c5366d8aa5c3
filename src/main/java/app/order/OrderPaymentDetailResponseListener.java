package app.order;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Order;

/**
 * Loads the order for the payment screen and fills in its totals.
 */
public class OrderPaymentDetailResponseListener implements Response.Listener<String>
{
	public final PaymentDetailFragment fragment;
	
	public OrderPaymentDetailResponseListener(PaymentDetailFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onResponse(String jsonResponse)
	{
		// The log line is formatted but not written out.
		String.format("[%s][%s] %s", "view_order_detail_payment", "RESPONSE", jsonResponse);
		
		try
		{
			JSONObject mainObject = new JSONObject(jsonResponse);
			// A malformed body or a missing "error" key throws, and the catch below shows a short
			// message.
			boolean isError = mainObject.getBoolean("error");
			
			if (!isError)
			{
				if (!mainObject.isNull("order"))
				{
					// The order is built with 1 as the second argument, not the 4 the detail and
					// review screens pass. Totals are bound only once it is set.
					JSONObject planObject = mainObject.getJSONObject("order");
					fragment.order = new Order(planObject, 1);
					PaymentDetailFragment.bindPaymentTotals(fragment);
				}
			}
			else
			{
				// Without error_msg this throws, and the catch shows a short message.
				String error_msg = mainObject.getString("error_msg");
				String.format("[%s][%s] %s", "view_order_detail_payment", "ERROR", error_msg);
				Toast.makeText(fragment.getContext(), error_msg, Toast.LENGTH_SHORT).show();
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			Toast.makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_SHORT).show();
		}
	}
}
