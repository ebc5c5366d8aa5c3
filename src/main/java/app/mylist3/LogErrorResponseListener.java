package app.mylist3;

import com.android.volley.VolleyError;

/**
 * Error callback for the form request. It leaves the UI unchanged, so nothing is re-enabled.
 */
public class LogErrorResponseListener implements r2.l_2.a_2 {

    public LogErrorResponseListener(MyListFormFragment mDetailFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (volleyError.n != null) {
            if (volleyError.n.b != null) {
                new String(volleyError.n.b);
                String tag = MyListFormFragment.TAG;
            }
        }
    }
}
