package app.myapp5;

import com.android.volley.VolleyError;

/**
 * Error listener that keeps no fragment reference, so an error changes no screen state.
 */
public class LoadErrorListener implements r2.l_2.a_2
{
    public LoadErrorListener(final MyAppSettingFragment2 fragment)
    {
        // Empty
    }

    @Override
    @SuppressWarnings("ALL")
    public void onErrorResponse(VolleyError error)
    {
        r2.i_2 networkResponse = error.n;
        if (networkResponse != null && networkResponse.b != null) {
            String errorResp = new String(networkResponse.b);
        }
    }
}
