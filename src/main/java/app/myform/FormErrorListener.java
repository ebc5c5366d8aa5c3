package app.myform;

import com.android.volley.VolleyError;

/**
 * On any Volley error the report is bound anyway, so the screen shows whatever data the owner
 * already holds.
 */
public class FormErrorListener implements r2.l_2.a_2 {
    public final MyAppFormReportFragment owner;

    public FormErrorListener(MyAppFormReportFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        r2.i_2 response = error.n;
        if (response != null) {
            byte[] body = response.b;
            if (body != null) {
                // The error body is decoded but not otherwise used
                new String(body);
            }
        }
        // Runs whether or not the error carried a response body.
        MyAppFormReportFragment.bindReport(owner);
    }
}
