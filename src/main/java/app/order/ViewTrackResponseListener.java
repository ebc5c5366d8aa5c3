package app.order;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Order;

// used to handle the server response with the tracking of the order.
public class ViewTrackResponseListener implements Response.Listener<String>
{

    public final OrderTrackFragment fragment;

    public ViewTrackResponseListener(OrderTrackFragment fragment)
    { super();
        this.fragment = fragment;
    }

// used to handle the response from the server.
    @Override
    public void onResponse(String response)
    {
        String jsonResponse = response;
        String requestTag = "view_track";
        String msg = "RESPONSE";

        String.format("[%s][%s] %s", requestTag, msg, jsonResponse);

        try
        {
            JSONObject jObj = new JSONObject(jsonResponse);

            // getBoolean throws when "error" is missing or not boolean-like, and the catch then
            // shows a short message.
            boolean hasError = jObj.getBoolean("error");
            if (!hasError)
            {
                // A successful reply with a null or missing order leaves the tracking view
                // unchanged.
                if (!jObj.isNull("order"))
                {
                    JSONObject jData = jObj.getJSONObject("order");

                    fragment.order = new Order(jData, 5);
                    OrderTrackFragment.bindTrack(fragment);
                }
            }
            else
            {
                // error_msg must be present, and the server text is shown to the user as is.
                String errorMsg = jObj.getString("error_msg");
                String errorTag = "ERROR";
                String.format("[%s][%s] %s", requestTag, errorTag, errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_SHORT).show();
        }
    }

}
