/*
 * Moves planPager one page forward on click; ViewPager clamps the index, so on the last page
 * nothing changes.
 */
package app.membership2;

import android.view.View;

public class NextPageClickListener implements View.OnClickListener {

    public final SubscriptionResponseListener owner;
    public NextPageClickListener(SubscriptionResponseListener o) {
        owner = o;
    }

    @Override
    public void onClick(View view) {
        int currentItem = owner.fragment.viewHolder.planPager.getCurrentItem();
        owner.fragment.viewHolder.planPager.setCurrentItem(currentItem + 1);
    }
}
