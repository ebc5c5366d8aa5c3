package app.mylist3;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class ViewMyListErrorListener2 implements Response.ErrorListener {

    /**
     * The fragment argument is not kept.
     */
    public ViewMyListErrorListener2(androidx.fragment.app.Fragment fragment) {}

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String logMessage = "[%s][%s] %s";
        String errorMessage = volleyError.getMessage();
        String.format(logMessage, "view_my_list", "ERROR", errorMessage);
    }
}
