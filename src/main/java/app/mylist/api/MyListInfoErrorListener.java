package app.mylist.api;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivity;

import com.android.volley.Response;

import app.util2.AppUtils;

// Listener error view_my_list_info - memformat dan menampilkan pesan error.
public class MyListInfoErrorListener implements Response.ErrorListener {

    private final MyListCreateActivity activity;

    // Activity disimpan untuk menampilkan pesan error.
    public MyListInfoErrorListener(MyListCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Shows the server's message from the error body, as the other list listeners do.
        AppUtils.showVolleyError(activity, error, "view_my_list_info");
    }

}
