/*
 * Handles the reply to a submitted review. On success it starts uploading each attached photo slot
 * and then asks the fragment whether it can finish. On a server error or a malformed reply, the
 * submit button is enabled again.
 */
package app.order;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewSubmitResponseListener implements Response.Listener<String>
{
	public final GiveReviewFragment fragment;
	
	public ReviewSubmitResponseListener(GiveReviewFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onResponse(String jsonResponse)
	{
		// The log line is formatted but not written out.
		String.format("[%s][%s] %s", "order_give_review", "RESPONSE", jsonResponse);
		
		try
		{
			JSONObject mainObject = new JSONObject(jsonResponse);
			boolean isError = mainObject.getBoolean("error");
			
			if (!isError)
			{
				// Five photo slots; photoUris must hold at least five entries, or indexing throws.
				int uploadCount = 5;
				// A new array replaces any earlier upload flags.
				fragment.uploaded = new boolean[uploadCount];
				
				for (int i = 0; i < uploadCount; i++)
				{
					if (fragment.photoUris[i] != null)
					{
						// The slot is flagged before its upload starts; slots without a photo stay
						// false.
						fragment.uploaded[i] = true;
						GiveReviewFragment.uploadImage(fragment, i);
					}
					else
					{
						fragment.uploaded[i] = false;
					}
				}
				
				// Called once after all uploads have been started, even when no slot had a photo.
				GiveReviewFragment.finishIfUploadsDone(this.fragment);
			}
			else
			{
				String error_msg = mainObject.getString("error_msg");
				String.format("[%s][%s] %s", "order_give_review", "ERROR", error_msg);
				// Lets the user resubmit after the server reports an error.
				fragment.views.giveReviewButton.setEnabled(true);
				Toast.makeText(fragment.getContext(), error_msg, Toast.LENGTH_SHORT).show();
			}
		}
		catch (JSONException e)
		{
			// A malformed reply enables the button again, but no message is shown.
			e.printStackTrace();
			fragment.views.giveReviewButton.setEnabled(true);
		}
	}
}
