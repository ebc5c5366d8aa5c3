/*
 * On a failed request, shows the message field from the error body as a long toast, but only when
 * the error carries a network response with a body.
 */
package app.mylist.api;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

// Listener error view_my_list - tampilkan field message dari body respons gagal.
public class MyListUpdateErrorListener implements Response.ErrorListener {

    public final MyListUpdateActivity activity;

    public MyListUpdateErrorListener(MyListUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Ambil body dari network response error.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // new String(byte[]) decodes the body with the platform default charset.
            String responseError = new String(error.networkResponse.data);
            try {
                // Parse body sebagai JSON, tampilkan pesan dari field message.
                JSONObject jsonObject = new JSONObject(responseError);
                // Errors with no network response, such as timeouts, show nothing; a non-JSON body
                // only prints a stack trace; and a JSON body without message also shows nothing.
                if (!jsonObject.isNull("message")) {
                    String message = jsonObject.getString("message");
                    String.format("[%s][%s] %s", "view_my_list", "ERROR", message);
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
