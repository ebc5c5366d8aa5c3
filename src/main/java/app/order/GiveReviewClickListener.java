/*
 * Opens OrderGiveReviewActivity for the detail fragment's order using startActivityForResult. This
 * way the fragment gets a result callback when the review screen finishes.
 */
package app.order;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.order.OrderGiveReviewActivity;

// used to open the order review screen.
public class GiveReviewClickListener implements View.OnClickListener
{

    public final OrderDetailFragment fragment;

    public GiveReviewClickListener(OrderDetailFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(fragment.getContext(), OrderGiveReviewActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", fragment.orderId);
        // The result is delivered back to this fragment under request code 150.
        fragment.startActivityForResult(intent, 150);
    }

}
