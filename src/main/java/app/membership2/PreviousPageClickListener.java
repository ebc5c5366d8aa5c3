package app.membership2;

import android.view.View;

public class PreviousPageClickListener implements View.OnClickListener {
    public final SubscriptionResponseListener owner;
    public PreviousPageClickListener(SubscriptionResponseListener o) {
        owner = o;
    }

    @Override
    public void onClick(View view) {
        // Steps the second pager back one page; ViewPager clamps -1 to the first page.
        int currentItem = owner.fragment.viewHolder.planPager.getCurrentItem();
        owner.fragment.viewHolder.planPager.setCurrentItem(currentItem - 1);
    }
}
