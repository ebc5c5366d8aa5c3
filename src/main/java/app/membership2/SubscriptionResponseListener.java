package app.membership2;

import com.android.volley.Response;
import java.util.ArrayList;

import adapter.SubscriptionPagerAdapter;
import app.model.Subscription;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the subscription pricing reply, builds the plan list and wires the two pagers and arrow
 * buttons.
 */
public class SubscriptionResponseListener implements Response.Listener {
    public final SubscriptionFragment fragment;
    public SubscriptionResponseListener(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The reply must be a String; any other type throws ClassCastException, which the
        // JSONException catch does not handle.
        String responseString = (String) response;
        String.format("[%s][%s] %s",
                "view_subscription", "RESPONSE", responseString);
        try {
            JSONObject rootObject = new JSONObject(responseString);
            // Only success true with non-null data changes the fragment. A missing "success" key
            // throws JSONException.
            if (rootObject.getBoolean("success") && !rootObject.isNull("data")) {
                JSONObject dataObject = rootObject.getJSONObject("data");
                // All six plan objects and the list are rebuilt on every reply, replacing earlier
                // ones.
                fragment.pricingItems = new ArrayList<>();
                fragment.firstPlanItem = new Subscription();
                fragment.secondPlanItem = new Subscription();
                fragment.thirdPlanItem = new Subscription();
                fragment.fourthPlanItem = new Subscription();
                fragment.fifthPlanItem = new Subscription();
                fragment.sixthPlanItem = new Subscription();
                // Every key read below must be present. A missing key throws JSONException midway,
                // after the fields above it are reassigned but before the adapters change.
                fragment.firstPlanItem.freePremiumFlag = dataObject.getInt("free_premium_flag");
                fragment.firstPlanItem.freePremiumDays = dataObject.getInt("free_premium_days");
                fragment.secondPlanItem.freePlatinumFlag = dataObject.getInt("free_platinum_flag");
                fragment.secondPlanItem.freePlatinumDays = dataObject.getInt("free_platinum_days");
                fragment.thirdPlanItem.premiumFlag = dataObject.getInt("premium_flag");
                dataObject.getString("premium_features");
                fragment.thirdPlanItem.premiumMonth = dataObject.getString("premium_month");
                fragment.thirdPlanItem.premiumYear = dataObject.getString("premium_year");
                fragment.thirdPlanItem.premiumDiscountFlag = dataObject.getString("premium_discount_flag");
                fragment.thirdPlanItem.premiumDiscountMonth = dataObject.getString("premium_discount_month");
                fragment.thirdPlanItem.premiumDiscountYear = dataObject.getString("premium_discount_year");
                dataObject.getString("premium_discount_date");
                fragment.fourthPlanItem.silverFlag = dataObject.getInt("silver_flag");
                dataObject.getString("silver_features");
                fragment.fourthPlanItem.silverMonth = dataObject.getString("silver_month");
                fragment.fourthPlanItem.silverYear = dataObject.getString("silver_year");
                fragment.fourthPlanItem.silverDiscountFlag = dataObject.getString("silver_discount_flag");
                fragment.fourthPlanItem.silverDiscountMonth = dataObject.getString("silver_discount_month");
                fragment.fourthPlanItem.silverDiscountYear = dataObject.getString("silver_discount_year");
                dataObject.getString("silver_discount_date");
                fragment.fifthPlanItem.goldFlag = dataObject.getInt("gold_flag");
                dataObject.getString("gold_features");
                fragment.fifthPlanItem.goldMonth = dataObject.getString("gold_month");
                fragment.fifthPlanItem.goldYear = dataObject.getString("gold_year");
                fragment.fifthPlanItem.goldDiscountFlag = dataObject.getString("gold_discount_flag");
                fragment.fifthPlanItem.goldDiscountMonth = dataObject.getString("gold_discount_month");
                fragment.fifthPlanItem.goldDiscountYear = dataObject.getString("gold_discount_year");
                dataObject.getString("gold_discount_date");
                fragment.sixthPlanItem.platinumFlag = dataObject.getInt("platinum_flag");
                dataObject.getString("platinum_features");
                fragment.sixthPlanItem.platinumMonth = dataObject.getString("platinum_month");
                fragment.sixthPlanItem.platinumYear = dataObject.getString("platinum_year");
                fragment.sixthPlanItem.platinumDiscountFlag = dataObject.getString("platinum_discount_flag");
                fragment.sixthPlanItem.platinumDiscountMonth = dataObject.getString("platinum_discount_month");
                fragment.sixthPlanItem.platinumDiscountYear = dataObject.getString("platinum_discount_year");
                dataObject.getString("platinum_discount_date");
                //update list
                if (fragment.firstPlanItem.freePremiumFlag == 1) {
                    fragment.pricingItems.add(fragment.firstPlanItem);
                }
                if (fragment.secondPlanItem.freePlatinumFlag == 1) {
                    fragment.pricingItems.add(fragment.secondPlanItem);
                }
                if (fragment.thirdPlanItem.premiumFlag == 1) {
                    fragment.pricingItems.add(fragment.thirdPlanItem);
                }
                if (fragment.fourthPlanItem.silverFlag == 1) {
                    fragment.pricingItems.add(fragment.fourthPlanItem);
                }
                if (fragment.fifthPlanItem.goldFlag == 1) {
                    fragment.pricingItems.add(fragment.fifthPlanItem);
                }
                if (fragment.sixthPlanItem.platinumFlag == 1) {
                    fragment.pricingItems.add(fragment.sixthPlanItem);
                }
                //initialize adapter
                SubscriptionPagerAdapter pagerAdapter1 = new SubscriptionPagerAdapter(
                        fragment.getActivity(),
                        fragment.pricingItems,
                        0,
                        fragment,
                        fragment.firstPlanItem.freePremiumFlag,
                        fragment.secondPlanItem.freePlatinumFlag);
                SubscriptionPagerAdapter pagerAdapter2 = new SubscriptionPagerAdapter(
                        fragment.getActivity(),
                        fragment.pricingItems,
                        1,
                        fragment,
                        fragment.firstPlanItem.freePremiumFlag,
                        fragment.secondPlanItem.freePlatinumFlag);
                fragment.viewHolder.viewPager.setAdapter(pagerAdapter1);
                // 60 px side padding with clipToPadding false lets neighbouring pages show at the
                // edges of the first pager.
                fragment.viewHolder.viewPager.setPadding(60, 0, 60, 0);
                fragment.viewHolder.viewPager.setClipToPadding(false);
                fragment.viewHolder.viewPager.setPageMargin(0);
                fragment.viewHolder.planPager.setAdapter(pagerAdapter2);
                fragment.viewHolder.planPager.setClipToPadding(false);
                fragment.viewHolder.planPager.setPageMargin(60);
                //initialize listener
                fragment.viewHolder.planPager.addOnPageChangeListener(new PricingPageChangeListener(this));
                // Selections on the first pager move the second pager to the same page.
                fragment.viewHolder.viewPager.addOnPageChangeListener(new PagerSyncListener(this));
                fragment.viewHolder.startArrow.setOnClickListener(new PreviousPageClickListener(this));
                fragment.viewHolder.endArrow.setOnClickListener(new NextPageClickListener(this));
                // Runs after the adapters are set, so arrow visibility reflects the new page
                // count.
                SubscriptionFragment.updateArrowVisibility(fragment);
            }
        } catch (JSONException error) {
            // A parse failure is only logged; both pagers keep whatever adapters they had.
            error.printStackTrace();
        }
    }
}
