/*
 * Parses the subscription pricing response and rebuilds the plan pagers of its
 * SubscriptionFragment. When success is true and data is present, each plan's flags, prices and
 * discounts go into their own Subscription object. The enabled plans are collected into
 * fragment.pricingItems in a fixed order, and two pager adapters are built on that same list. It
 * then links viewPager to planPager, connects the arrow buttons and refreshes arrow visibility.
 * The pager and arrow listeners receive this object and reach the fragment through it. JSON errors
 * are only printed.
 */
package app.membership2;

import com.android.volley.Response;
import java.util.ArrayList;

import adapter.SubscriptionPagerAdapter;
import app.model.Subscription;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionResponseListener implements Response.Listener {
    /**
     * The pager and arrow listeners created below reach the fragment's view holder through this
     * field.
     */
    public final SubscriptionFragment fragment;
    public SubscriptionResponseListener(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw-typed, so the response is cast here; a non-String response throws
        // ClassCastException, which the catch below does not cover.
        String responseString = (String) response;
        String.format("[%s][%s] %s",
                "view_subscription", "RESPONSE", responseString);
        try {
            JSONObject rootObject = new JSONObject(responseString);
            // isNull is true for an absent or null data entry. A false success or missing data
            // leaves the fragment unchanged, while a missing success key throws into the catch.
            if (rootObject.getBoolean("success") && !rootObject.isNull("data")) {
                JSONObject dataObject = rootObject.getJSONObject("data");
                // State is reset before any key is read. An exception partway through therefore
                // leaves pricingItems a fresh empty list while the pagers keep their previous
                // adapters.
                fragment.pricingItems = new ArrayList<>();
                fragment.firstPlanItem = new Subscription();
                fragment.secondPlanItem = new Subscription();
                fragment.thirdPlanItem = new Subscription();
                fragment.fourthPlanItem = new Subscription();
                fragment.fifthPlanItem = new Subscription();
                fragment.sixthPlanItem = new Subscription();
                // Every read uses getInt or getString, which throw JSONException for an absent
                // key; getInt also throws for a non-numeric value. One bad key abandons the whole
                // update. Keys prefixed premium fill the bronze fields.
                fragment.firstPlanItem.bronzeTrialEnabled = dataObject.getInt("free_premium_flag");
                fragment.firstPlanItem.bronzeTrialDuration = dataObject.getInt("free_premium_days");
                fragment.secondPlanItem.platinumTrialEnabled = dataObject.getInt("free_platinum_flag");
                fragment.secondPlanItem.platinumTrialDuration = dataObject.getInt("free_platinum_days");
                fragment.thirdPlanItem.bronzeEnabled = dataObject.getInt("premium_flag");
                dataObject.getString("premium_features");
                fragment.thirdPlanItem.bronzePrice = dataObject.getString("premium_month");
                fragment.thirdPlanItem.bronzeAdditionalPrice = dataObject.getString("premium_year");
                fragment.thirdPlanItem.bronzeDiscountStatus = dataObject.getString("premium_discount_flag");
                fragment.thirdPlanItem.bronzeDiscount = dataObject.getString("premium_discount_month");
                fragment.thirdPlanItem.bronzeAdditionalDiscount = dataObject.getString("premium_discount_year");
                dataObject.getString("premium_discount_date");
                fragment.fourthPlanItem.silverEnabled = dataObject.getInt("silver_flag");
                dataObject.getString("silver_features");
                fragment.fourthPlanItem.silverPrice = dataObject.getString("silver_month");
                fragment.fourthPlanItem.silverAdditionalPrice = dataObject.getString("silver_year");
                fragment.fourthPlanItem.silverDiscountStatus = dataObject.getString("silver_discount_flag");
                fragment.fourthPlanItem.silverDiscount = dataObject.getString("silver_discount_month");
                fragment.fourthPlanItem.silverAdditionalDiscount = dataObject.getString("silver_discount_year");
                dataObject.getString("silver_discount_date");
                fragment.fifthPlanItem.goldEnabled = dataObject.getInt("gold_flag");
                dataObject.getString("gold_features");
                fragment.fifthPlanItem.goldPrice = dataObject.getString("gold_month");
                fragment.fifthPlanItem.goldAdditionalPrice = dataObject.getString("gold_year");
                fragment.fifthPlanItem.goldDiscountStatus = dataObject.getString("gold_discount_flag");
                fragment.fifthPlanItem.goldDiscount = dataObject.getString("gold_discount_month");
                fragment.fifthPlanItem.goldAdditionalDiscount = dataObject.getString("gold_discount_year");
                dataObject.getString("gold_discount_date");
                fragment.sixthPlanItem.platinumEnabled = dataObject.getInt("platinum_flag");
                dataObject.getString("platinum_features");
                fragment.sixthPlanItem.platinumPrice = dataObject.getString("platinum_month");
                fragment.sixthPlanItem.platinumAdditionalPrice = dataObject.getString("platinum_year");
                fragment.sixthPlanItem.platinumDiscountStatus = dataObject.getString("platinum_discount_flag");
                fragment.sixthPlanItem.platinumDiscount = dataObject.getString("platinum_discount_month");
                fragment.sixthPlanItem.platinumAdditionalDiscount = dataObject.getString("platinum_discount_year");
                dataObject.getString("platinum_discount_date");
                //update list
                if (fragment.firstPlanItem.bronzeTrialEnabled == 1) {
                    fragment.pricingItems.add(fragment.firstPlanItem);
                }
                if (fragment.secondPlanItem.platinumTrialEnabled == 1) {
                    fragment.pricingItems.add(fragment.secondPlanItem);
                }
                if (fragment.thirdPlanItem.bronzeEnabled == 1) {
                    fragment.pricingItems.add(fragment.thirdPlanItem);
                }
                if (fragment.fourthPlanItem.silverEnabled == 1) {
                    fragment.pricingItems.add(fragment.fourthPlanItem);
                }
                if (fragment.fifthPlanItem.goldEnabled == 1) {
                    fragment.pricingItems.add(fragment.fifthPlanItem);
                }
                if (fragment.sixthPlanItem.platinumEnabled == 1) {
                    fragment.pricingItems.add(fragment.sixthPlanItem);
                }
                //initialize adapter
                SubscriptionPagerAdapter pagerAdapter1 = new SubscriptionPagerAdapter(
                        fragment.getActivity(),
                        fragment.pricingItems,
                        0,
                        fragment,
                        fragment.firstPlanItem.bronzeTrialEnabled,
                        fragment.secondPlanItem.platinumTrialEnabled);
                SubscriptionPagerAdapter pagerAdapter2 = new SubscriptionPagerAdapter(
                        fragment.getActivity(),
                        fragment.pricingItems,
                        1,
                        fragment,
                        fragment.firstPlanItem.bronzeTrialEnabled,
                        fragment.secondPlanItem.platinumTrialEnabled);
                fragment.viewHolder.viewPager.setAdapter(pagerAdapter1);
                // 60 pixels of side padding with clipToPadding off lets neighbouring pages show at
                // viewPager's edges.
                fragment.viewHolder.viewPager.setPadding(60, 0, 60, 0);
                fragment.viewHolder.viewPager.setClipToPadding(false);
                fragment.viewHolder.viewPager.setPageMargin(0);
                fragment.viewHolder.planPager.setAdapter(pagerAdapter2);
                fragment.viewHolder.planPager.setClipToPadding(false);
                // planPager uses no side padding but keeps 60 pixels between pages.
                fragment.viewHolder.planPager.setPageMargin(60);
                //initialize listener
                fragment.viewHolder.planPager.addOnPageChangeListener(new PricingPageChangeListener(this));
                fragment.viewHolder.viewPager.addOnPageChangeListener(new PagerSyncListener(this));
                fragment.viewHolder.startArrow.setOnClickListener(new PreviousPageClickListener(this));
                fragment.viewHolder.endArrow.setOnClickListener(new NextPageClickListener(this));
                // Arrow visibility is refreshed once, after both adapters and listeners are in
                // place.
                SubscriptionFragment.updateArrowVisibility(fragment);
            }
        } catch (JSONException error) {
            error.printStackTrace();
        }
    }
}
