/*
 * On click, opens the order detail screen for the order held by the review fragment.
 */
package app.order;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.order.OrderDetailActivity;

public class OpenOrderDetailClickListener implements View.OnClickListener {
    public final GiveReviewFragment fragment;

    public OpenOrderDetailClickListener(GiveReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity returns null once the fragment is detached, and then the click does nothing.
        if (fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getContext(), OrderDetailActivity.class);
            // fragment.order must already be set, or reading uniqueId throws.
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", fragment.order.uniqueId);
            fragment.getActivity().startActivity(intent);
        }
    }
}
