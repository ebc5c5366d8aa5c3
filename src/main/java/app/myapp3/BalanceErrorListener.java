/*
 * Handles Volley errors for the balance view by building a "[action][ERROR] message" string from
 * the error. The fragment passed in is not kept.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BalanceErrorListener implements Response.ErrorListener
{
    public BalanceErrorListener(MyAppBalanceFragment fragment)
    {

    }

    @Override public void onErrorResponse(VolleyError error)
    {
        String action = "view_my_app_balance";
        String.format("[%s][%s] %s", action, "ERROR", error.getMessage());
    }
}
