package app.itemview;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DiscussionErrorListener implements Response.ErrorListener {

    public DiscussionErrorListener(DiscussionChildFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

        String.format("[%s][%s] %s", "item_discussion", "ERROR", error.getMessage());

    }

}
