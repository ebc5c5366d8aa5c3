package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

public class SwapComponentErrorListener implements Response.ErrorListener {

    public final MyAppMenuFragment fragment;

    public SwapComponentErrorListener(MyAppMenuFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A message from the server is shown; transport failures show none. The local order stays.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        String apiName = "swap_component";
        String.format("[%s][%s] %s", apiName, "ERROR", error.getMessage());
        AppUtils.showVolleyError(fragment.getContext(), error, apiName);
    }
}
