package onboard;

import android.widget.ImageButton;
import android.widget.Toast;

import com.android.volley.VolleyError;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import app.util2.AppUtils;

public class DeleteErrorListener implements Response.ErrorListener {
    public final OnboardAdapter adapter;
    public final ImageButton deleteButton;

    public DeleteErrorListener(OnboardAdapter adapter, ImageButton deleteButton) {
        this.adapter = adapter;
        this.deleteButton = deleteButton;
    }

    /* Api Request Listeners */

    /**
     * Shows the server's "message", or the no-connection message when the error has none, enables
     * the delete button again and loads the list again.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse errorRes = error.networkResponse;
        if (errorRes != null && errorRes.data != null) {
            String msg = new String(errorRes.data);
            int  DEFAULT_CODE = OnboardAdapter.viewTypeItem;
        }
        Toast.makeText(adapter.context, AppUtils.volleyErrorMessage(adapter.context, error), Toast.LENGTH_SHORT).show();
        deleteButton.setEnabled(true);
        adapter.listener.refresh();
    }

}
