package account.order;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply to a review delete. On success it shows the server message and removes
 * the review that was at the position captured when the menu opened.
 */
public class ReviewDeleteResponseListener implements Response.Listener {

    public final ReviewAdapter adapter;
    public final int position;
    private final Object review;

    public ReviewDeleteResponseListener(ReviewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        this.review = adapter.reviews.get(position);
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        String method = "delete_review";
        String responseType = "RESPONSE";
        String log = "[%s][%s] %s";
        String.format(log, method, responseType, response);

        try {
            JSONObject json = new JSONObject(response);
            // A missing or non-boolean "error" throws JSONException, so nothing is shown and
            // nothing is removed.
            boolean error = json.getBoolean("error");

            if (!error) {
                String message = json.getString("message");
                Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();

                // Removes the review captured at construction, wherever it now sits in the list.
                adapter.reviews.remove(review);
                adapter.notifyDataSetChanged();
            } else {
                String errorMsg = json.getString("error_msg");
                String errorLog = String.format(log, method, "ERROR", errorMsg);
                Toast.makeText(adapter.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
