/*
 * Handles the string body of a list request. On success it renders the list, stores the page
 * counters in the shared ScreenComponent and refreshes the reload controls. A server error flag or
 * malformed JSON refreshes the controls without touching the counters.
 */
package app.session;

import android.content.Context;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.model.ScreenComponent;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListResponseListener implements Response.Listener {

    public final Context context;

    public final ScreenComponent state;
    public final RelativeLayout listLayout;
    public final Object extra;
    public final int index;
    public final boolean append;
    public final RelativeLayout emptyLayout;
    public final Button loadMoreButton;

    public ListResponseListener(Context context, ScreenComponent state, Object extra, int index, RelativeLayout listLayout, boolean append, RelativeLayout emptyLayout, Button loadMoreButton) {
        this.context = context;
        this.state = state;
        this.extra = extra;
        this.index = index;
        this.listLayout = listLayout;
        this.append = append;
        this.emptyLayout = emptyLayout;
        this.loadMoreButton = loadMoreButton;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener hands over an Object, so a body that is not a String throws
        // ClassCastException, which is not caught here.
        String res = (String) response;

        // the log line is built but not written anywhere
        String.format("[%s][%s] %s", "load_list", "RESPONSE", res);

        try {
            // Parsing json object response
            // response will be a json object
            JSONObject jObj = new JSONObject(res);
            // Expected shape: {"error":false,"lists":{"list":[...],"currentPage":2,"numPage":5}}.
            // A missing key throws JSONException and goes to the catch.
            boolean error = jObj.getBoolean("error");

            if (!error) {
                JSONObject jsonObject = jObj.getJSONObject("lists");
                JSONArray list = jsonObject.getJSONArray("list");
                // Rows are rendered before the counters are read, so if currentPage or numPage is
                // missing the rows are shown but the counters keep their old values.
                ComponentRenderer.populateList(context, state, list, extra, index, listLayout, append);
                state.currentPage = jsonObject.getInt("currentPage");
                state.numPage = jsonObject.getInt("numPage");
                // Runs after the counters are stored, so the reload controls use the new page
                // numbers, e.g. page 2 of 5.
                ComponentRenderer.updateReloadVisibility(emptyLayout, loadMoreButton, state);
            } else {
                String errorMsg = jObj.getString("error_msg");

                String.format("[%s][%s] %s", "load_list", "ERROR", errorMsg);

                ComponentRenderer.updateReloadVisibility(emptyLayout, loadMoreButton, state);
            }

        } catch (JSONException e) {
            // JSON error
            e.printStackTrace();
            ComponentRenderer.updateReloadVisibility(emptyLayout, loadMoreButton, state);
        }
    }
}
