/*
 * Applies a tapped courier option to the seller cart and then leaves the list with a back press.
 * The tapped position is stored as selectedIndex and used to pick from expeditionList. The chosen
 * option becomes the cart's shipping, and its service code becomes the trackingNo.
 */
package app.cart;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

public class ExpeditionTypeItemClickListener implements AdapterView.OnItemClickListener {
    public final ExpeditionTypeResponseListener listener;

    public ExpeditionTypeItemClickListener(@NonNull ExpeditionTypeResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.fragment.selectedIndex = position;
        listener.fragment.cartSeller.shipping = listener.fragment.expeditionList.get(position);
        listener.fragment.cartSeller.trackingNo = listener.fragment.expeditionList.get(listener.fragment.selectedIndex).serviceCode;
        listener.fragment.getActivity().onBackPressed();
    }
}
