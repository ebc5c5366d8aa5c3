/*
 * Handles a failed driver generation request by formatting a tagged line from the error message,
 * leaving the fragment and its views unchanged.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class GenerateDriverErrorListener implements Response.ErrorListener {

    public GenerateDriverErrorListener(MyAppDriverFormFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "generate_app_driver", "ERROR", error.getMessage());
    }

}
