package app.order;

import com.android.volley.VolleyError;

public class ReviewImageErrorListener implements r2.l_2.a_2 {
    public final GiveReviewFragment owner;
    public final int index;

    public ReviewImageErrorListener(GiveReviewFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "save_image", "ERROR", error.getMessage());
        owner.views.submitButton.setEnabled(true);

        owner.uploaded[index] = false;
        GiveReviewFragment.finishIfUploadsDone(owner);
    }
}
