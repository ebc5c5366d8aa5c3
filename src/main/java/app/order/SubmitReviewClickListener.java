/*
 * Submits the review when the button is clicked. The button is disabled first to block repeat
 * taps, then three checks run in order: a rating above zero, a network connection, and a logged-in
 * session. Any failed check shows its own toast and re-enables the button; passing all three posts
 * a GiveReviewRequest with the note and stores it in fragment.request.
 */
package app.order;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;

public class SubmitReviewClickListener implements View.OnClickListener {
    public final GiveReviewFragment fragment;

    public SubmitReviewClickListener(GiveReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.views.giveReviewButton.setEnabled(false);

        // A rating of 0 or below is rejected before any network or login check.
        if (fragment.rating > 0) {
            if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                if(fragment.session.isLoggedIn()) {
                    // The note is read at click time and may be empty; the request receives it as
                    // typed.
                    String orderNote = fragment.views.giveReviewNote.getText().toString();

                    fragment.request = new GiveReviewRequest(fragment, Request.Method.POST, "https://www.app-backend.example/api/v3/order/give_review.php", new ReviewSubmitResponseListener(fragment), new GiveReviewErrorListener(fragment), orderNote);
                    AppController.getInstance().addRequest(fragment.request, "order_give_review");
                } else { Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show(); fragment.views.giveReviewButton.setEnabled(true); }
            } else { Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show(); fragment.views.giveReviewButton.setEnabled(true); }
        } else { Toast.makeText(fragment.getContext(), R.string.order_give_review_no_rating, Toast.LENGTH_SHORT).show(); fragment.views.giveReviewButton.setEnabled(true); }
    }
}
