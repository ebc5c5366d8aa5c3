package app.mylist3;

import com.android.volley.VolleyError;

public class ErrorLogListener implements r2.l_2.a_2 {

    public ErrorLogListener(MyListFormFragment store) {

    }

    /**
     * Returns when there is no response or body. A body is decoded with the platform default
     * charset.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        r2.i_2 response = error.n;
        if ((response == null) || (response.b == null)) {
            return;
        }

        String content = new String(response.b);
        String tag = MyListFormFragment.TAG;
    }
}
