/*
 * Ends one review image upload on any reply. A flagged error or an unreadable reply re-enables the
 * review button. In every case the slot's uploaded flag is set to false and
 * GiveReviewFragment.finishIfUploadsDone runs, so a failed image still counts as finished.
 */
package app.order;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewImageResponseListener implements Response.Listener {
    public final GiveReviewFragment owner;
    public final int index;

    public ReviewImageResponseListener(GiveReviewFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        String.format("[%s][%s] %s", "save_image", "RESPONSE", result);

        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean error = jsonObject.getBoolean("error");
            if (error) {
                String errorMsg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "save_image", "ERROR", errorMsg);
                owner.views.giveReviewButton.setEnabled(true);
            }

            // Here false means the upload has ended, whatever its outcome, so success and flagged
            // error clear it alike.
            owner.uploaded[index] = false;
            GiveReviewFragment.finishIfUploadsDone(owner);
        } catch (JSONException e) {
            e.printStackTrace();
            owner.views.giveReviewButton.setEnabled(true);

            owner.uploaded[index] = false;
            GiveReviewFragment.finishIfUploadsDone(owner);
        }
    }
}
