package app.mylist3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ViewMyListErrorListener implements Response.ErrorListener {

    /**
     * The fragment argument is not kept.
     */
    public ViewMyListErrorListener(MyListServiceFragment fragment) {}

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String logMessage = "[%s][%s] %s";
        String errorMessage = volleyError.getMessage();
        String.format(logMessage, "view_my_list", "ERROR", errorMessage);
    }
}
