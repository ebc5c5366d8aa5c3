package app.myform;

import android.view.MenuItem;

import com.android.volley.VolleyError;

/**
 * Re-enables the export item after any failure. The user sees no message.
 */
public class ExportErrorListener implements r2.l_2.a_2 {

    public final MenuItem item;

    public ExportErrorListener(MyAppFormReportFragment owner, MenuItem item) {
        this.item = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s","export", "ERROR", error.getMessage());
        item.setEnabled(true);
        r2.i_2 response = error.n;
        if (response != null) {
            byte[] data = response.b;
            if (data != null) {
                new String(data);
            }
        }
    }
}
