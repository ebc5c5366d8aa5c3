package com.welvevex.buataplikasiandroid.act.membership;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.membership2.SubscriptionFragment;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MembershipPricingNewActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** The stand-in's price list offers the free trial, premium, silver and gold; platinum is off. */
    @Test
    public void thePlansOnOfferAreListedAndTheArrowsLeadThroughThem() throws Exception {
        Backends.signIn(backend, "indah");
        MembershipPricingNewActivity activity = Robolectric.buildActivity(MembershipPricingNewActivity.class).setup().get();
        SubscriptionFragment pricing = (SubscriptionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        Backends.awaitUntil(() -> pricing.viewHolder.planPager.getAdapter() != null);
        assertEquals(4, pricing.viewHolder.planPager.getAdapter().getCount());
        assertEquals(4, pricing.viewHolder.viewPager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, pricing.viewHolder.startArrow.getVisibility());
        assertEquals(View.VISIBLE, pricing.viewHolder.endArrow.getVisibility());
        // The first card offers the 7-day trial; the next shows the premium (bronze) monthly price.
        androidx.viewpager.widget.PagerAdapter cards = pricing.viewHolder.viewPager.getAdapter();
        View trial = (View) cards.instantiateItem(new android.widget.FrameLayout(activity), 0);
        assertEquals(String.format(activity.getString(R.string.list_subscription_trial_message), 7),
                ((android.widget.TextView) trial.findViewById(R.id.subscription_trial_message)).getText().toString());
        View premium = (View) cards.instantiateItem(new android.widget.FrameLayout(activity), 1);
        assertEquals("Rp 99K", ((android.widget.TextView) premium.findViewById(R.id.subscription_package_price)).getText().toString());

        pricing.viewHolder.endArrow.performClick();
        Backends.awaitUntil(() -> pricing.viewHolder.planPager.getCurrentItem() == 1);
        assertEquals(View.VISIBLE, pricing.viewHolder.startArrow.getVisibility());
    }

    @Test
    public void withoutASessionNothingIsAskedAndTheUserIsTold() throws Exception {
        MembershipPricingNewActivity activity = Robolectric.buildActivity(MembershipPricingNewActivity.class).setup().get();
        SubscriptionFragment pricing = (SubscriptionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(activity.getString(R.string.not_login_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, pricing.viewHolder.planPager.getAdapter());
    }
}
