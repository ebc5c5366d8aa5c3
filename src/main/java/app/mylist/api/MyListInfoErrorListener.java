package app.mylist.api;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivity;

import com.android.volley.Response;

// Listener error view_my_list_info - hanya memformat pesan error.
public class MyListInfoErrorListener implements Response.ErrorListener {

    // Activity diterima tanpa disimpan.
    public MyListInfoErrorListener(MyListCreateActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only formats a message. No toast is shown and the activity is not touched.
        String.format("[%s][%s] %s", "view_my_list_info", "ERROR", error.getMessage());
    }

}
