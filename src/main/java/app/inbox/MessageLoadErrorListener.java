package app.inbox;

import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MessageLoadErrorListener implements Response.ErrorListener {

    public final MessageHeaderFragment fragment;

    public MessageLoadErrorListener(MessageHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        String content = null;
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            content = new String(response.data);

            this.fragment.views.noMessage.setVisibility(View.GONE);
        }

    }
}
