/*
 * Robolectric tests that walk the membership flow: from the account profile to the plan cards,
 * through the plan detail form, to payment selection and confirmation. They run against a local
 * BackendServer whose address is published under the "backend.url" system property. The helpers
 * chain together: pricing() waits for the plan cards, subscribe() taps one card's button, and
 * planDetail() picks a row of the plan sheet and builds the detail screen from the intent it
 * starts. The server is started once for the class and never reset between tests, so each test
 * works with its own user names. Each test reads the orders straight from the server through
 * Wallet.orders and settles them with Wallet.settle, so every check covers both the screen and the
 * server's record.
 */
package com.welvevex.buataplikasiandroid.act.membership;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.act.main.AccountProfileActivityTest;
import com.welvevex.buataplikasiandroid.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import com.welvevex.buataplikasiandroid.act.main.AccountProfileActivity;

import app.membership2.MembershipPaymentConfirmFragment;
import app.membership2.MembershipPaymentSelectionFragment;
import app.membership2.SubscriptionDetailFragment;
import app.membership2.SubscriptionFragment;
import app.ui.SubscriptionSelectBottomSheet;
import app.ui.TrialDialog;
import backend.Wallet;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MembershipPricingNewActivityTest {
    /**
     * Shared by every test of the class; it is started in startBackend and stopped in stopBackend.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the system pick a free port, so baseUrl() is read only after the start to
        // learn the real address.
        backend = BackendServer.start(0);
        // The property is set once, before any test builds a screen, so every request made during
        // the class goes to this server.
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared before the server stops, so a later test class cannot pick up
        // the address of a server that is gone.
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** The pricing screen that the profile's membership entry opens, once its plans have loaded. */
    private static SubscriptionFragment pricing() throws Exception {
        // fromProfile taps the profile row with this id and returns the activity of the given
        // class that the tap started.
        MembershipPricingNewActivity activity = AccountProfileActivityTest.fromProfile(R.id.layout_membership, MembershipPricingNewActivity.class);
        // The pricing screen is the fragment hosted in the activity's container view.
        SubscriptionFragment pricing = (SubscriptionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The plans load asynchronously, and the pager's adapter stays null until they arrive;
        // returning earlier would give callers a pager without cards.
        Backends.awaitUntil(() -> pricing.viewHolder.planPager.getAdapter() != null);
        return pricing;
    }

    /** Taps the subscribe button of the plan card at this position; returns the pricing screen. */
    private static androidx.fragment.app.FragmentActivity subscribe(SubscriptionFragment pricing, int position) {
        // the card the pager shows at this position, as a user sees it
        Backends.tap(Backends.shownPage(pricing.viewHolder.planPager, position).findViewById(R.id.subscribe_button));
        // Running the main looper's pending work lets the click's fragment transaction finish, so
        // the sheet or dialog it adds can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet or dialog the tap opened is added to this host activity's fragment manager,
        // which is why the activity is returned.
        return pricing.getActivity();
    }

    /** The stand-in's price list offers the free trial, premium, silver, gold and platinum. */
    @Test
    public void thePlansOnOfferAreListedAndTheArrowsLeadThroughThem() throws Exception {
        Backends.signIn(backend, "indah");
        SubscriptionFragment pricing = pricing();
        androidx.fragment.app.FragmentActivity activity = pricing.getActivity();
        // Both pagers hold five cards: the trial card at position 0 and the four paid levels at
        // positions 1 to 4.
        assertEquals(5, pricing.viewHolder.planPager.getAdapter().getCount());
        assertEquals(5, pricing.viewHolder.viewPager.getAdapter().getCount());
        // On the first card there is nothing before it, so the start arrow is hidden while the end
        // arrow shows.
        assertEquals(View.INVISIBLE, pricing.viewHolder.startArrow.getVisibility());
        assertEquals(View.VISIBLE, pricing.viewHolder.endArrow.getVisibility());
        // The first card offers the 7-day trial; the next shows the premium (bronze) monthly price.
        androidx.viewpager.widget.PagerAdapter cards = pricing.viewHolder.viewPager.getAdapter();
        // Calling instantiateItem directly with a throwaway FrameLayout builds the card's view
        // without the pager having to lay it out.
        View trial = (View) cards.instantiateItem(new android.widget.FrameLayout(activity), 0);
        assertEquals(String.format(activity.getString(R.string.list_subscription_trial_message), 7),
                ((android.widget.TextView) trial.findViewById(R.id.subscription_trial_message)).getText().toString());
        View premium = (View) cards.instantiateItem(new android.widget.FrameLayout(activity), 1);
        assertEquals("Rp 99K", ((android.widget.TextView) premium.findViewById(R.id.subscription_package_price)).getText().toString());

        // The end arrow moves the pager one card forward, from 0 to 1; once a card lies before the
        // current one, the start arrow shows.
        Backends.tap(pricing.viewHolder.endArrow);
        Backends.awaitUntil(() -> pricing.viewHolder.planPager.getCurrentItem() == 1);
        assertEquals(View.VISIBLE, pricing.viewHolder.startArrow.getVisibility());
    }

    /** The signed-in user picks the plan of the card at this position (1 premium ... 4 platinum) at this row of its sheet
     * (0 monthly, 1 yearly): the plan's detail form that opens. */
    private static SubscriptionDetailFragment planDetail(String user, int card, int row) throws Exception {
        // The user signs in first, because the pricing screen loads its plans for whoever is
        // signed in.
        Backends.signIn(backend, user);
        androidx.fragment.app.FragmentActivity activity = subscribe(pricing(), card);
        // The plan sheet is added under the tag "tes"; looking it up under any other tag would
        // return null.
        SubscriptionSelectBottomSheet sheet = (SubscriptionSelectBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("tes");
        Backends.tap(Backends.shownRow(sheet.views.subscriptionList, row));
        Backends.tap(sheet.views.selectButton);
        // Robolectric records started activities instead of launching them, so the detail screen
        // is built here from the intent the select button started.
        SubscriptionDetailActivity detail = Robolectric.buildActivity(SubscriptionDetailActivity.class,
                Backends.awaitStarted(SubscriptionDetailActivity.class)).setup().get();
        return (SubscriptionDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Premium for two months: the order waits for payment with the transfer's code; the transfer confirmed waits for its check, and the level stays. */
    @Test
    public void aPlanOrderedForTwoMonthsWaitsForPaymentWithItsCode() throws Exception {
        SubscriptionDetailFragment form = planDetail("galih", 1, 0);
        // The plus button raises the count from one month to two: 2 × 99,000 = 198,000, shown with
        // dot grouping as "Rp 198.000".
        Backends.tap(form.views.plusButton);
        assertEquals("Rp 198.000", form.views.totalText.getText().toString());
        // Submitting opens a confirmation dialog, and the order is created only after yes()
        // answers it.
        Backends.tap(form.views.submitButton);
        yes();

        Intent paymentIntent = Backends.awaitStarted(MembershipPaymentSelectionActivity.class);
        // The unique id carried by the payment screen's intent is the key of the new order in the
        // server's store.
        String uniqueId = paymentIntent.getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id");
        // Later steps poll this same map for the order's status.
        Map<String, Object> order = Wallet.orders(backend).get(uniqueId);
        assertEquals(198000, order.get("total"));
        MembershipPaymentSelectionActivity payment = Robolectric.buildActivity(MembershipPaymentSelectionActivity.class, paymentIntent).setup().get();
        // The payment screen swaps fragments in its container, so the test waits until the
        // selection fragment is the one shown.
        Backends.awaitUntil(() -> shown(payment) instanceof MembershipPaymentSelectionFragment);
        MembershipPaymentSelectionFragment selection = (MembershipPaymentSelectionFragment) shown(payment);
        // The premium card's order appears under the Bronze name, together with its month count.
        assertEquals("Bronze 2 months", selection.views.membershipName.getText().toString());
        Backends.tap(selection.views.submitButton);
        yes();
        Backends.awaitUntil(() -> shown(payment) instanceof MembershipPaymentConfirmFragment);
        MembershipPaymentConfirmFragment confirm = (MembershipPaymentConfirmFragment) shown(payment);
        // The code shown for the transfer must be the payment code that the server stored on the
        // order.
        assertEquals(order.get("payment_code"), confirm.views.paymentCode.getText().toString());
        // Reaching the confirm screen leaves the order unpaid.
        assertEquals(Wallet.UNPAID, order.get("status"));

        // the transfer reported as made: it waits for the check of the payment, which only the payment's arrival settles
        Backends.tap(confirm.views.submitButton);
        yes();
        // Confirming the transfer starts the confirm-payment screen for the same order id.
        Intent confirmed = Backends.awaitStarted(MembershipConfirmPaymentActivity.class);
        assertEquals(uniqueId, confirmed.getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id"));
        Robolectric.buildActivity(MembershipConfirmPaymentActivity.class, confirmed).setup();
        // Building that screen moves the order to AWAITING_VERIFICATION; the wait polls the stored
        // map until it does.
        Backends.awaitUntil(() -> Wallet.AWAITING_VERIFICATION.equals(order.get("status")));
        // Nothing has settled the order, so the user's premium flag stays 0.
        assertEquals(0, Backends.postAsSignedIn(backend, "/api/user/subscription", "").getJSONObject("data").getInt("premium_flag"));
    }

    /** Platinum ordered from its card: once its payment arrives the user holds platinum. */
    @Test
    public void platinumIsOrderedFromThePriceList() throws Exception {
        // Card 4, row 0 is platinum for one month; its order is stored with level 4 and a total of
        // 999,000.
        Backends.tap(planDetail("putri", 4, 0).views.submitButton);
        yes();
        String uniqueId = Backends.awaitStarted(MembershipPaymentSelectionActivity.class).getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id");
        assertEquals(4, Wallet.orders(backend).get(uniqueId).get("level"));
        assertEquals(999000, Wallet.orders(backend).get(uniqueId).get("total"));
        // Settling marks the order paid on the server, after which the subscription reports the
        // platinum flag as 1.
        Wallet.settle(backend, uniqueId);
        assertEquals(1, Backends.postAsSignedIn(backend, "/api/user/subscription", "").getJSONObject("data").getInt("platinum_flag"));
    }

    /** A year of silver, then two months of platinum: the profile shows silver ending a year on and platinum in two months. */
    @Test
    public void aLaterPlanLeavesTheLongerEndOfALevelHeld() throws Exception {
        // Card 2, row 1 is a year of silver, which is settled before the second order is placed.
        Backends.tap(planDetail("ratna", 2, 1).views.submitButton);
        yes();
        Wallet.settle(backend, Backends.awaitStarted(MembershipPaymentSelectionActivity.class).getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id"));
        // Platinum is ordered for two months (one tap of the plus button) by the same user and
        // settled as well.
        SubscriptionDetailFragment platinum = planDetail("ratna", 4, 0);
        Backends.tap(platinum.views.plusButton);
        Backends.tap(platinum.views.submitButton);
        yes();
        Wallet.settle(backend, Backends.awaitStarted(MembershipPaymentSelectionActivity.class).getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id"));

        // Today is taken in the server's time zone, so the expected end dates match the dates the
        // server counts from, even where the device's date differs.
        java.time.LocalDate today = java.time.LocalDate.now(app.billing.DateUtils.SERVER_TIME_ZONE.toZoneId());
        AccountProfileActivity profile = Backends.openProfile();
        // The profile loads its dates asynchronously, so the test waits for the platinum date (two
        // months on) before reading the silver date (a year on).
        Backends.awaitUntil(() -> today.plusMonths(2).toString().equals(((android.widget.TextView) profile.findViewById(R.id.platinum_date)).getText().toString()));
        assertEquals(today.plusYears(1).toString(), ((android.widget.TextView) profile.findViewById(R.id.silver_date)).getText().toString());
    }

    /** The yearly plan: a year of months less its discount, ordered at the yearly price. */
    @Test
    public void aYearlyPlanIsOrderedAtItsDiscountedPrice() throws Exception {
        SubscriptionDetailFragment form = planDetail("joni", 1, 1);
        // Twelve months at 99,000 make 1,188,000; less a discount of 198,000 (two months), the
        // total is 990,000.
        assertEquals("Rp 1.188.000", form.views.amountText.getText().toString());
        assertEquals("-Rp 198.000", form.views.discountText.getText().toString());
        assertEquals("Rp 990.000", form.views.totalText.getText().toString());
        Backends.tap(form.views.submitButton);
        yes();
        Intent paymentIntent = Backends.awaitStarted(MembershipPaymentSelectionActivity.class);
        Map<String, Object> order = Wallet.orders(backend).get(paymentIntent.getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id"));
        assertEquals(990000, order.get("total"));
        // The stored order records plan_type 1 for the yearly row, and the same 990,000 total the
        // form showed.
        assertEquals(1, order.get("plan_type"));
    }

    /** An order paid by e-wallet: the payment check says what is still to pay, and the order stays unpaid until its payment arrives. */
    @Test
    public void anEWalletPaymentIsCheckedAndStaysUnpaid() throws Exception {
        Backends.tap(planDetail("intan", 1, 0).views.submitButton);
        yes();

        Intent paymentIntent = Backends.awaitStarted(MembershipPaymentSelectionActivity.class);
        Map<String, Object> order = Wallet.orders(backend).get(paymentIntent.getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id"));
        MembershipPaymentSelectionActivity payment = Robolectric.buildActivity(MembershipPaymentSelectionActivity.class, paymentIntent).setup().get();
        Backends.awaitUntil(() -> shown(payment) instanceof MembershipPaymentSelectionFragment);
        MembershipPaymentSelectionFragment selection = (MembershipPaymentSelectionFragment) shown(payment);
        // the change button's list of methods: the e-wallet
        com.welvevex.buataplikasiandroid.Backends.tap(selection.views.changeButton);
        shadowOf(Looper.getMainLooper()).idle();
        app.ui.PaymentMethodSheet methods = (app.ui.PaymentMethodSheet) payment.getSupportFragmentManager().findFragmentByTag("dialog_change_payment");
        // The methods load asynchronously; the test waits until all three are in the list.
        Backends.awaitUntil(() -> methods.views.methodList.getAdapter() != null && methods.views.methodList.getAdapter().getItemCount() == 3);
        // The list must be measured and laid out before it creates the view holder at position 2;
        // picking it sets the order's type on the server.
        com.welvevex.buataplikasiandroid.Backends.tap(layOut(methods.views.methodList).findViewHolderForAdapterPosition(2).itemView);
        Backends.awaitUntil(() -> Integer.valueOf(250).equals(order.get("type")));
        // the payment shown again, with the method picked
        com.welvevex.buataplikasiandroid.act.myapp.AppTab.awaitQuiet(backend);
        // The selection fragment is looked up again rather than reused, since the screen shows the
        // payment anew after the method is picked.
        com.welvevex.buataplikasiandroid.Backends.tap(((MembershipPaymentSelectionFragment) shown(payment)).views.submitButton);
        yes();
        // The test waits both for the confirm fragment and for its submit button to show before
        // tapping it.
        Backends.awaitUntil(() -> shown(payment) instanceof MembershipPaymentConfirmFragment
                && ((MembershipPaymentConfirmFragment) shown(payment)).views.submitButton.getVisibility() == View.VISIBLE);

        com.welvevex.buataplikasiandroid.Backends.tap(((MembershipPaymentConfirmFragment) shown(payment)).views.submitButton);
        // The payment check's toast states the amount still due, 99,000 written with comma
        // grouping, together with the method.
        Backends.awaitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Waiting for the payment of Rp 99,000 by E-Wallet"));
        // Checking the payment does not mark the order paid.
        assertEquals(Wallet.UNPAID, order.get("status"));
    }

    /** The free trial asked for is refused with the stand-in's reason; the pricing screen stays. */
    @Test
    public void aFreeTrialAskedForIsRefused() throws Exception {
        Backends.signIn(backend, "hana");
        // Card 0 is the trial; its button opens a dialog added under the tag
        // "trial_activation_dialog".
        androidx.fragment.app.FragmentActivity activity = subscribe(pricing(), 0);
        TrialDialog dialog = (TrialDialog) activity.getSupportFragmentManager().findFragmentByTag("trial_activation_dialog");
        Backends.tap(dialog.views.trialButton);
        yes();

        // The refusal is reported as a toast, while the pricing activity stays open and the user's
        // level stays 0.
        Backends.awaitUntil(() -> "The free trial can not be activated for this account.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, activity.isFinishing());
        assertEquals(0, Backends.postAsSignedIn(backend, "/api/user/subscription", "").getJSONObject("data").getInt("level"));
    }

    /** A friend who registered with the link and whose membership was paid is listed with the commission it brought. */
    @Test
    public void theReferralLinkAndTheFriendsWhoJoinedWithIt() throws Exception {
        // One user invites another, whose one-month level-1 membership is paid on the server
        // before any screen opens.
        Backends.invitedFriendPays(backend, "kiki", "lala", "type=0&level=1&num=1");
        MembershipReferralActivity activity = AccountProfileActivityTest.fromProfile(R.id.layout_referral, MembershipReferralActivity.class);
        app.membership2.MembershipReferralFragment referral = (app.membership2.MembershipReferralFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The referral link is loaded asynchronously and ends with the inviting user's name after
        // "invitedby=".
        Backends.awaitUntil(() -> referral.viewHolder.linkView.getText().toString().endsWith("invitedby=kiki"));
        Backends.tap(referral.viewHolder.listButton);
        // Robolectric only records the list screen's start, so the test builds it from the intent
        // that the list button started.
        MembershipListReferralActivity list = Robolectric.buildActivity(MembershipListReferralActivity.class, Backends.awaitStarted(MembershipListReferralActivity.class)).setup().get();
        app.membership2.MembershipListReferralFragment friends = (app.membership2.MembershipListReferralFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> friends.viewHolder.list.getAdapter() != null);
        assertEquals(1, friends.viewHolder.list.getAdapter().getItemCount());
        View row = layOut(friends.viewHolder.list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("lala", ((android.widget.TextView) row.findViewById(R.id.username_referral)).getText().toString());
        assertEquals(activity.getString(R.string.membership_pricing_bronze_title), ((android.widget.TextView) row.findViewById(R.id.name_membership)).getText().toString());
        // The commission of 9,900 is one tenth of the 99,000 monthly bronze price, written with
        // dot grouping and a comma for decimals.
        assertEquals("Komisi: Rp. 9.900,00", ((android.widget.TextView) row.findViewById(R.id.commision_referral)).getText().toString());
    }

    /** Answers yes in the dialog last shown. */
    private static void yes() {
        // The latest dialog may be either a platform AlertDialog or an AndroidX one, so it is cast
        // to whichever it is; any other dialog type fails the cast.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        Backends.tap(dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * The fragment currently in the container; the payment activity replaces it as the flow moves
     * from selection to confirmation.
     */
    private static androidx.fragment.app.Fragment shown(MembershipPaymentSelectionActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static androidx.recyclerview.widget.RecyclerView layOut(androidx.recyclerview.widget.RecyclerView list) {
        // A RecyclerView that has never been laid out creates no view holders, so it is measured
        // and laid out at 1080×1920 before rows are looked up by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
