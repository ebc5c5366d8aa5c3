package app.mycomponent;

import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateLocationErrorListener implements r2.l_2.a_2 {

    public final MyMapFormFragment2 owner;

    public CreateLocationErrorListener(MyMapFormFragment2 fragment) {
        owner = fragment;
    }

    /**
     * The server's "message" appears as a long toast only when the body is JSON with that field. A
     * missing body, a body that is not JSON, or a null message gives no feedback.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        r2.i_2 errorRes = error.n;

        if(errorRes != null && errorRes.b != null) {
            String jsonError = new String(errorRes.b);
            String tag = MyMapFormFragment2.TAG;

            try {
                JSONObject errorObj = new JSONObject(jsonError);

                if(!errorObj.isNull("message")) {
                    String errorMessage = errorObj.getString("message");
                    String.format("[%s][%s] %s", "create_location", "ERROR", errorMessage);
                    Toast.makeText(owner.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
