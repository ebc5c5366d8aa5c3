/*
 * Exercises the buyer's review form on an order that receivedOrder carries to the received state
 * through the seller's and buyer's screens, so the give-review button is showing. One test checks
 * that a review without stars is refused on the form. The other starts a review with a photo,
 * stops the shared Volley queue once the review's reply has come back, pauses the screen while the
 * photo upload is queued, then restarts the queue and resumes the screen. It checks that the form
 * finishes and that the backend holds the photo's exact bytes.
 */
package com.welvevex.buataplikasiandroid.act.order;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.helper.AppController;

import com.welvevex.buataplikasiandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.order.GiveReviewFragment;
import app.order.ReviewImageRequest;
import app.util2.AppUtils;
import app.order.OrderDetailFragment;
import backend.Orders;

@RunWith(RobolectricTestRunner.class)
public class OrderGiveReviewActivityTest extends OrderFixtures.Shop {

    /** A review without stars (one with stars, a note and a photo: SellingTest) is refused on the form the received order opens. */
    @Test
    public void aReviewNeedsARating() throws Exception {
        OrderDetailFragment order = OrderFixtures.receivedOrder(backend);
        // OrderFixtures.open taps the review button and builds the activity from the intent the
        // tap started, so the form belongs to this order.
        GiveReviewFragment fragment = (GiveReviewFragment) Market.shown(OrderFixtures.open(order.buttonHolder.giveReviewButton, OrderGiveReviewActivity.class));
        fragment.views.giveReviewNote.setText("Mantap");
        com.welvevex.buataplikasiandroid.Backends.tap(fragment.views.giveReviewButton);
        // Running the looper's pending work makes the refusal toast readable.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(fragment.getString(R.string.order_give_review_no_rating), ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.views.giveReviewButton.isEnabled());
        // The backend's copy of the order is looked up by the order's uniqueId; no review_rating
        // key means the refused review never reached the server.
        assertFalse(Orders.orders(backend).get(order.order.uniqueId).has("review_rating"));
    }

    /** A photo's upload that leaving the app stopped is sent again on return, and the form then closes. */
    @Test
    public void aPhotoUploadStoppedByLeavingIsSentOnReturn() throws Exception {
        OrderDetailFragment order = OrderFixtures.receivedOrder(backend);
        Backends.tap(order.buttonHolder.giveReviewButton);
        // The activity is built by hand rather than with OrderFixtures.open so that its controller
        // is kept for the pause, stop, start and resume calls further down.
        ActivityController<OrderGiveReviewActivity> screen = Robolectric.buildActivity(OrderGiveReviewActivity.class, Market.started(OrderGiveReviewActivity.class)).setup();
        GiveReviewFragment fragment = (GiveReviewFragment) Market.shown(screen.get());
        // Index 4 is the fifth star; the same tap in SellingTest stores a review_rating of 5.
        Backends.tap(fragment.stars[4]);
        // The form reads the cropped image from storage, so the read permission is granted before
        // the crop result is delivered.
        shadowOf(screen.get().getApplication()).grantPermissions(AppUtils.getImageReadPermission());
        File photo = Backends.imageFile("review.png");
        fragment.onActivityResult(203, Activity.RESULT_OK, Backends.cropResult(photo));

        // the review's reply reaches the main thread; the photo's upload then waits in a stopped queue
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        Backends.tap(fragment.views.giveReviewButton);
        // Polls up to 1500 times at 20 ms, about 30 seconds, and leaves as soon as the main looper
        // has work queued, which is the review's reply arriving.
        for (int i = 0; i < 1500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        // The queue is stopped only after that reply, so the photo upload the reply triggers is
        // queued but not sent.
        Backends.stopQueue(queue);
        try {
            Backends.awaitUntil(() -> fragment.request instanceof ReviewImageRequest);
            // The screen is paused and stopped while its upload request is pending, the situation
            // the test is about.
            screen.pause().stop();
        } finally {
            // Restarting inside finally keeps the shared queue from AppController running even if
            // the wait or the lifecycle calls throw.
            queue.start();
        }
        // Returning to the screen is what has to send the photo again; nothing else retries it
        // here.
        screen.start().resume();

        Backends.awaitUntil(screen.get()::isFinishing);
        // The stored file is found through the first id in the order's review_images and compared
        // byte for byte with the cropped image.
        assertArrayEquals(Files.readAllBytes(photo.toPath()),
                backend.files.get(Orders.orders(backend).get(order.order.uniqueId).getJSONArray("review_images").getString(0)));
    }
}
