/*
 * Drives product discussions and reviews through the app's own screens against the backend that
 * OrderFixtures.Shop provides. A buyer asks on a product's discussion, and the seller answers the
 * question or deletes it from the home screen's activity tab. Buyers also review received orders,
 * and the shop deletes a review. Because no real activity stack runs, each next screen is built by
 * hand from the intent a tap produced, and results are handed back with receiveResult. Home
 * screens built during a test are kept in homes and torn down after it, along with pending
 * requests, because the tab fragments are reached through enum constants and so outlive a single
 * test.
 */
package com.welvevex.buataplikasiandroid.act.item;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.order.Market;
import com.welvevex.buataplikasiandroid.act.order.OrderFixtures;
import com.welvevex.buataplikasiandroid.act.order.OrderGiveReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountDiscussionFragment;
import app.account.AccountReviewFragment;
import app.account.ActivityListFragment;
import app.itemview.ItemReviewFragment;
import app.order.GiveReviewFragment;
import app.order.OrderDetailFragment;
import app.util2.AccountTab;
import app.util2.MainTab;

@RunWith(RobolectricTestRunner.class)
public class ItemDiscussionReviewTest extends OrderFixtures.Shop {

    /** A seller's shop made through the app, with a product added on its list form; the product's search word. */
    private static String sellerWithProduct(String seller, String title) throws Exception {
        // The shop helper returns an array whose element 1 is the list the product is added to,
        // with price 25000. The lower-cased title is returned as the search query, so "Gula Aren"
        // becomes "gula aren".
        Market.addProduct(backend, OrderFixtures.shop(backend, seller)[1], title, 25000, 200);
        return title.toLowerCase();
    }

    /**
     * Reads the text of the TextView with the given id in the shown row at position. The cast
     * fails if that id names another kind of view.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) Backends.shownRow(list, position).findViewById(id)).getText().toString();
    }

    /** Starts the screen the intent names, as the app does. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume, so the returned screen is
        // already showing.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private final java.util.List<org.robolectric.android.controller.ActivityController<MainAct>> homes = new java.util.ArrayList<>();

    /** The signed-in owner's home screen, its app selected; destroyed after the test, as its tab pages are shared. */
    private void home() throws Exception {
        org.robolectric.android.controller.ActivityController<MainAct> controller = Robolectric.buildActivity(MainAct.class).setup();
        homes.add(controller);
        // The wait ends once MainAct has an appUniqueId, which is the point at which the signed-in
        // owner's app has been selected.
        Backends.awaitUntil(() -> controller.get().appUniqueId != null);
    }

    @org.junit.After
    public void destroyHomes() {
        // Pending requests on the shared queue are cancelled first, so no callback from this test
        // lands on a screen being destroyed or in the next test. Each home is then paused, stopped
        // and destroyed, in that order.
        com.welvevex.buataplikasiandroid.helper.AppController.getInstance().getRequestQueue().cancelAll(request -> true);
        for (org.robolectric.android.controller.ActivityController<MainAct> controller : homes) {
            controller.pause().stop().destroy();
        }
    }

    /** The product's screen, as a search result opens it. */
    private static ItemViewAct item(String query) throws Exception {
        // Market.find returns a fragment whose activity is the item screen. The wait holds until
        // the review layout exists and has a click listener, which is when taps on the screen take
        // effect.
        ItemViewAct item = (ItemViewAct) Market.find(query).requireActivity();
        Backends.awaitUntil(() -> item.findViewById(R.id.view_review_layout) != null && item.findViewById(R.id.view_review_layout).hasOnClickListeners());
        return item;
    }

    /** The discussion the product's screen opens. */
    private static ItemDiscussionAct discussionOf(String product) throws Exception {
        ItemViewAct item = item(product);
        com.welvevex.buataplikasiandroid.Backends.tap(item.findViewById(R.id.view_discussion_layout));
        // awaitNextActivity gives the intent that the item screen started, and the discussion
        // screen is built from it.
        return open(ItemDiscussionAct.class, Backends.awaitNextActivity(item));
    }

    /** The signed-in buyer opens the product's discussion and asks; returns the discussion screen, reloaded. */
    private static ItemDiscussionAct ask(String product, String question) throws Exception {
        ItemDiscussionAct discussion = discussionOf(product);
        // An empty discussion shows no_discussion_text. Waiting for it ensures the first load has
        // ended before the add button is tapped.
        Backends.awaitUntil(() -> discussion.findViewById(R.id.no_discussion_text).getVisibility() == View.VISIBLE);
        com.welvevex.buataplikasiandroid.Backends.tap(discussion.findViewById(R.id.add_discussion_fab));
        Intent ask = Backends.awaitNextActivity(discussion);
        ItemDiscussionAddAct add = open(ItemDiscussionAddAct.class, ask);
        ((TextView) add.findViewById(R.id.comment)).setText(question);
        com.welvevex.buataplikasiandroid.Backends.tap(add.findViewById(R.id.send_discussion));
        Backends.awaitUntil(add::isFinishing);
        // The add screen's result code is passed back to the discussion by hand, with no data. The
        // caller then waits on the discussion's adapter for the new question.
        shadowOf(discussion).receiveResult(ask, shadowOf(add).getResultCode(), null);
        return discussion;
    }

    /** Taps the entry of the popup menu shown last (its window's list), as a finger does. */
    @SuppressWarnings("unchecked")
    private static void tapPopupItem(int position) throws Exception {
        // Popup menus open in their own window, outside the activity's views. The window roots are
        // therefore read through reflection on WindowManagerGlobal, and the last root, the popup
        // shown most recently, is searched. Idling before lets the popup appear, and idling after
        // runs the tap's effects.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.util.List<View> roots = (java.util.List<View>) windows.getClass().getMethod("getWindowViews").invoke(windows);
        ListView list = findList(roots.get(roots.size() - 1));
        Backends.tapRow(list, position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first ListView in the tree, or null when the tree holds
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The signed-in owner's home screen, on the activity tab's page given (the sales page first, where the tab may have been left). */
    private void openTab(AccountTab page) throws Exception {
        home();
        ActivityListFragment activity = (ActivityListFragment) MainTab.ACTIVITY.config.fragment;
        // Tabs are looked up by AccountTab ordinal, so the enum's order must match the tab
        // layout's order. Tapping SALES first forces a switch whenever the wanted page is a
        // different one.
        com.welvevex.buataplikasiandroid.Backends.tap(activity.views.tabLayout.getTabAt(AccountTab.SALES.ordinal()).view);
        com.welvevex.buataplikasiandroid.Backends.tap(activity.views.tabLayout.getTabAt(page.ordinal()).view);
    }

    /** The seller's home screen on the activity tab's discussions: the questions on the app's items. */
    private AccountDiscussionFragment ownersDiscussions(int count) throws Exception {
        openTab(AccountTab.DISCUSSION);
        AccountDiscussionFragment owned = (AccountDiscussionFragment) AccountTab.DISCUSSION.tabFragment;
        // The wait holds until the adapter exists and has exactly count rows, so a different
        // number of questions keeps it waiting.
        Backends.awaitUntil(() -> owned.adapter != null && owned.adapter.getCount() == count);
        return owned;
    }

    @Test
    public void aBuyersQuestionIsAnsweredByTheShopAndTheThreadShowsBoth() throws Exception {
        String product = sellerWithProduct("sari", "Gula Aren");
        // Signing in as budi before asking makes budi the question's author, which is the name
        // that row 0 then shows.
        Backends.signIn(backend, "budi");
        ItemDiscussionAct discussion = ask(product, "Masih ada stok?");
        ListView questions = discussion.findViewById(R.id.discussion_list);
        Backends.awaitUntil(() -> questions.getAdapter() != null && questions.getAdapter().getCount() == 1);
        assertEquals("budi", row(questions, 0, R.id.name));
        assertEquals("Masih ada stok?", row(questions, 0, R.id.comment));

        // the seller finds it in the activity tab's discussions and answers
        Backends.signIn(backend, "sari");
        AccountDiscussionFragment owned = ownersDiscussions(1);
        // Tapping view_discussion on row 0 starts the thread screen, and awaitStartedActivity
        // returns the intent it was started with.
        com.welvevex.buataplikasiandroid.Backends.tap(Backends.shownRow(owned.viewHolder.listView, 0).findViewById(R.id.view_discussion));
        Intent thread = Backends.awaitStartedActivity();
        ItemDiscussionChildAct child = open(ItemDiscussionChildAct.class, thread);
        ListView posts = child.findViewById(R.id.discussion_child_list);
        // The thread starts with one post, the question. Once the reply is handed back it holds
        // two posts: the question first and the answer second, under "Toko " plus the seller's
        // name, for example "Toko sari".
        Backends.awaitUntil(() -> posts.getAdapter() != null && posts.getAdapter().getCount() == 1);
        com.welvevex.buataplikasiandroid.Backends.tap(child.findViewById(R.id.add_discussion_child_fab));
        Intent answer = Backends.awaitNextActivity(child);
        ItemDiscussionChildAddAct reply = open(ItemDiscussionChildAddAct.class, answer);
        ((TextView) reply.findViewById(R.id.comment)).setText("Masih, silakan dipesan");
        com.welvevex.buataplikasiandroid.Backends.tap(reply.findViewById(R.id.send_discussion_child));
        Backends.awaitUntil(reply::isFinishing);
        shadowOf(child).receiveResult(answer, shadowOf(reply).getResultCode(), null);

        Backends.awaitUntil(() -> posts.getAdapter().getCount() == 2);
        assertEquals("Masih ada stok?", row(posts, 0, R.id.comment));
        assertEquals("Toko sari", row(posts, 1, R.id.name));
        assertEquals("Masih, silakan dipesan", row(posts, 1, R.id.comment));
    }

    @Test
    public void theSellerDeletesAQuestionFromTheActivityTab() throws Exception {
        String product = sellerWithProduct("wulan", "Teh");
        Backends.signIn(backend, "tari");
        ask(product, "Ada yang hijau?");

        Backends.signIn(backend, "wulan");
        AccountDiscussionFragment owned = ownersDiscussions(1);
        // Besides the adapter count, the wait also needs one laid-out child, because the more
        // button is taken from the list's child 0.
        Backends.awaitUntil(() -> owned.viewHolder.listView.getChildCount() == 1);
        com.welvevex.buataplikasiandroid.Backends.tap(owned.viewHolder.listView.getChildAt(0).findViewById(R.id.btn_more));
        // Entry 0 of the row's popup is confirmed through the dialog's positive button. The
        // adapter must then empty and the toast must read "discussion deleted".
        tapPopupItem(0);
        com.welvevex.buataplikasiandroid.Backends.tap(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Backends.awaitUntil(() -> owned.adapter.getCount() == 0);
        assertEquals("discussion deleted", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // the product's discussion has no question left
        ItemDiscussionAct discussion = discussionOf(product);
        Backends.awaitUntil(() -> discussion.findViewById(R.id.no_discussion_text).getVisibility() == View.VISIBLE);
    }

    /** The buyer of a received order rates it on the review screen that the order's screen opens; returns when it is sent. */
    private static void review(OrderDetailFragment order, int stars, String note) throws Exception {
        OrderGiveReviewActivity screen = OrderFixtures.open(order.buttonHolder.giveReviewButton, OrderGiveReviewActivity.class);
        GiveReviewFragment form = (GiveReviewFragment) Market.shown(screen);
        // Star buttons are indexed from zero, so a rating of 5 taps stars[4].
        com.welvevex.buataplikasiandroid.Backends.tap(form.stars[stars - 1]);
        form.views.giveReviewNote.setText(note);
        com.welvevex.buataplikasiandroid.Backends.tap(form.views.giveReviewButton);
        Backends.awaitUntil(screen::isFinishing);
    }

    @Test
    public void reviewsGivenAfterOrdersShowOnTheItemsReviewPage() throws Exception {
        // Each receivedOrder call gives a separate received order, and the item searched as "kopi"
        // below is the one both reviews land on.
        review(OrderFixtures.receivedOrder(backend), 5, "Kopinya harum");
        review(OrderFixtures.receivedOrder(backend), 4, "Pengiriman cepat");

        // the item's screen and its reviews
        ItemViewAct item = item("kopi");
        com.welvevex.buataplikasiandroid.Backends.tap(item.findViewById(R.id.view_review_layout));
        Intent reviews = Backends.awaitStartedActivity();
        ItemReviewAct page = Robolectric.buildActivity(ItemReviewAct.class, reviews).setup().get();
        ItemReviewFragment fragment = (ItemReviewFragment) page.getSupportFragmentManager().findFragmentById(R.id.container);
        // The wait holds until both reviews have loaded into the fragment's list before the labels
        // are read.
        Backends.awaitUntil(() -> fragment.reviews.size() == 2);

        assertEquals("2", ((TextView) page.findViewById(R.id.review_count)).getText().toString());
        assertEquals("5", ((TextView) page.findViewById(R.id.review_rating)).getText().toString());
        // Reviews are listed newest first, so the second review given (4 stars) is at index 0.
        // With ratings 5 and 4, the mean of 4.5 is shown as "5".
        assertEquals("Pengiriman cepat", fragment.reviews.get(0).comment);
        assertEquals(4, fragment.reviews.get(0).rating);
        assertEquals("Kopinya harum", fragment.reviews.get(1).comment);
    }

    @Test
    public void theShopDeletesAReviewFromTheActivityTab() throws Exception {
        review(OrderFixtures.receivedOrder(backend), 2, "Kemasan rusak");

        Backends.signIn(backend, "toko");
        openTab(AccountTab.REVIEW);
        AccountReviewFragment reviews = (AccountReviewFragment) AccountTab.REVIEW.tabFragment;
        // The wait also needs one laid-out child, because the more button is taken from child 0.
        Backends.awaitUntil(() -> reviews.adapter != null && reviews.adapter.getCount() == 1 && reviews.views.listView.getChildCount() == 1);
        assertEquals("Kemasan rusak", reviews.adapter.reviews.get(0).comment);

        com.welvevex.buataplikasiandroid.Backends.tap(reviews.views.listView.getChildAt(0).findViewById(R.id.btn_more));
        tapPopupItem(0);
        com.welvevex.buataplikasiandroid.Backends.tap(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Backends.awaitUntil(() -> reviews.adapter.getCount() == 0);
        assertEquals("review deleted", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
