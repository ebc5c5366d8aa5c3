package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

/**
 * Error listener for the reward form. It reads the error body when there is one and shows its
 * message to the user.
 */
public class RewardErrorListener implements Response.ErrorListener
{
    public final RewardFormFragment fragment;

    public RewardErrorListener(RewardFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override public void onErrorResponse(VolleyError error)
    {
        String errMessage = null;
        if ((error.networkResponse != null) && (error.networkResponse.data != null))
        {
            errMessage = new String(error.networkResponse.data);
        }
        AppUtils.showVolleyError(fragment.getContext(), error, "load_view_point_reward");
    }
}
