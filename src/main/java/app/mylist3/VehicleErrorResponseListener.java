package app.mylist3;

import com.android.volley.VolleyError;

/**
 * Error callback for the vehicle type request. The spinner keeps whatever adapter it already had.
 */
public class VehicleErrorResponseListener implements r2.l_2.a_2 {

    public VehicleErrorResponseListener(MyListCourierFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (volleyError.n != null) {
            if (volleyError.n.b != null) {
                new String(volleyError.n.b);
                String tag = MyListCourierFragment.TAG;
            }
        }
    }
}
