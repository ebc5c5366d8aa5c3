package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SwapComponentErrorListener implements Response.ErrorListener {

    public SwapComponentErrorListener(MyAppMenuFragment fragment) {
    }

    /**
     * Transport failures show no message, and the local order stays as it is.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        String apiName = "swap_component";
        String.format("[%s][%s] %s", apiName, "ERROR", error.getMessage());
    }
}
