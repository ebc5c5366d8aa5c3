package app.myform;

import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;

/**
 * target may be a MenuItem or a View. Any other type is left as is.
 */
public class ViewEnableErrorListener implements r2.l_2.a_2 {

    public final Object target;

    public ViewEnableErrorListener(MyAppFormFragment2 owner, Object aTarget) {
        this.target = aTarget;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        r2.i_2 response = error.n;
        if (response != null) {
            byte[] data = response.b;
            if (data != null) {
                new String(data);
            }
        }
        // Re-enabling after a failure lets the user start the action again.
        if (target instanceof MenuItem) {
            ((MenuItem) target).setEnabled(true);
        } else if (target instanceof View) {
            ((View) target).setEnabled(true);
        }
    }
}
