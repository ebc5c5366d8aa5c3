package app.myform;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ViewFormErrorListener implements Response.ErrorListener {
    public final MyAppFormFragment2 fragment;

    public ViewFormErrorListener(MyAppFormFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse res = error.networkResponse;
        if(res != null && res.data != null) {
            String stringResponse = new String(res.data);
        }

        MyAppFormFragment2.populateViews(fragment);
    }
}
