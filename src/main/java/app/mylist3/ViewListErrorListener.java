package app.mylist3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ViewListErrorListener implements Response.ErrorListener {

    /**
     * The fragment argument is not kept.
     */
    public ViewListErrorListener(MyListProductFragment2 fragment) {}

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String logMessage = "[%s][%s] %s";
        String errorMessage = volleyError.getMessage();
        String.format(logMessage, "view_my_list", "ERROR", errorMessage);
    }
}
