package app.mycomponent;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class SegmentDeleteErrorListener implements r2.l_2.a_2 {

    /**
     * The fragment argument is not stored.
     */
    public SegmentDeleteErrorListener(MyComponentCustomEditorFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        r2.i_2 networkResponse = error.n;
        // Parsing runs only when both values are non-null. A body that is not JSON ends in the
        // catch and is only printed.
        if ((networkResponse != null) && (networkResponse.b != null)) {
            String errorResponse = new String(networkResponse.b);
            String TAG = MyComponentCustomEditorFragment.TAG;
            try {
                JSONObject object = new JSONObject(errorResponse);
                // The "message" key is read only when present and not JSON null.
                if (!object.isNull("message")) {
                    String message = object.getString("message");
                    String.format(
                            "[%s][%s] %s",
                            "delete_segment",
                            "ERROR",
                            message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
