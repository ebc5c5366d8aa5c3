package onboard;

import com.android.volley.VolleyError;

import r2.i_2;
import r2.l_2;

public class DeleteErrorListener implements l_2.a_2 {

    public DeleteErrorListener(OnboardAdapter adapter) { }

    /* Api Request Listeners */

    @Override
    public void onErrorResponse(VolleyError error) {
        i_2 errorRes = error.n;
        if (errorRes != null && errorRes.b != null) {
            String msg = new String(errorRes.b);
            int  DEFAULT_CODE = OnboardAdapter.viewTypeItem;
        }
    }

}
