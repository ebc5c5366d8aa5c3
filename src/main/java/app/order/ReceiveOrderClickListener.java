/*
 * Sends the "order received" POST for the fragment's order, using the order-fetch listeners for
 * the reply. The receive button is disabled while the request is pending. When the network or
 * login check fails, a toast is shown and the button is enabled again.
 */
package app.order;

import android.view.View;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import app.util2.AppUtils;

public class ReceiveOrderClickListener implements View.OnClickListener
{
	public final OrderDetailFragment fragment;
	
	public ReceiveOrderClickListener(OrderDetailFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		// Disabled first so that repeated taps can't queue duplicate requests; each branch that
		// doesn't send re-enables it.
		fragment.buttonHolder.receiveButton.setEnabled(false);
		
		if (AppUtils.isNetworkConnected(fragment.getActivity()))
		{
			if (fragment.sessionManager.isLoggedIn())
			{
				// The login state is checked a second time here.
				if (fragment.sessionManager.isLoggedIn())
				{
					// The receive call reuses the order-fetch
					// listeners. Its reference replaces whatever pendingRequest held before.
					fragment.pendingRequest = new ReceiveOrderRequest(
							fragment,
							StringRequest.Method.POST,
							"https://www.app-service.example/api/v3/order/receive.php",
							new OrderFetchResponseListener(fragment),
							new OrderFetchErrorListener(fragment)
					);
					
					// Queued under the "receive" tag; the button stays disabled here until
					// something else enables it.
					AppController.getInstance().addRequest(fragment.pendingRequest, "receive");
				}
				else
				{
					Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
					fragment.buttonHolder.receiveButton.setEnabled(true);
				}
			}
			else
			{
				// Reached when the user is not logged in.
				Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
				fragment.buttonHolder.receiveButton.setEnabled(true);
			}
		}
		else
		{
			// Reached when there is no network connection.
			Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
			fragment.buttonHolder.receiveButton.setEnabled(true);
		}
	}
}
