/*
 * Keeps the subscription fragment's pager and arrows in step with page selection. On each selected
 * page it sets the pager's current item and asks the fragment to refresh arrow visibility. Scroll
 * callbacks do nothing.
 */
package app.membership2;

import androidx.viewpager.widget.ViewPager;

public class PricingPageChangeListener implements ViewPager.OnPageChangeListener {
    public final SubscriptionResponseListener owner;

    public PricingPageChangeListener(SubscriptionResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // no-op
    }

    @Override
    public void onPageSelected(int position) {
        owner.fragment.viewHolder.viewPager.setCurrentItem(position);

        // Runs after the item is set, so the arrows reflect the new position.
        SubscriptionFragment.updateArrowVisibility(owner.fragment);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // no-op
    }
}
