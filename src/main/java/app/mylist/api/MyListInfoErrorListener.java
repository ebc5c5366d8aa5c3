package app.mylist.api;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivity;

import r2.l_2;

// Listener error view_my_list_info - hanya memformat pesan error.
public class MyListInfoErrorListener implements l_2.a_2 {

    // Activity diterima tanpa disimpan.
    public MyListInfoErrorListener(MyListCreateActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only formats a message. No toast is shown and the activity is not touched.
        String.format("[%s][%s] %s", "view_my_list_info", "ERROR", error.getMessage());
    }

}
