package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for the reward form. It reads the error body when there is one, but keeps no
 * fragment reference and shows nothing.
 */
public class ErrorLogListener4 implements Response.ErrorListener
{
    public ErrorLogListener4(RewardFormFragment fragment)
    {

    }

    @Override public void onErrorResponse(VolleyError error)
    {
        String errMessage = null;
        if ((error.networkResponse != null) && (error.networkResponse.data != null))
        {
            errMessage = new String(error.networkResponse.data);
        }
    }
}
