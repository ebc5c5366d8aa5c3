/*
 * Applies the user's expedition choice to the ExpeditionFragment's cart, reaching the fragment
 * through the ExpeditionResponseListener that installed it. The tapped position indexes both
 * expeditionLabels and expeditionOptions, which that listener fills in parallel. The label becomes
 * the cart's invoiceNo, and shipping and trackingNo are reset before the option's type sets them.
 */
package app.cart;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;

import app.model.ShippingOption;

public class ExpeditionItemClickListener implements AdapterView.OnItemClickListener {

    public final ExpeditionResponseListener host;

    public ExpeditionItemClickListener(ExpeditionResponseListener host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> v, View view, int position, long id) {
        // Shipping and trackingNo are reset first, so a previous pick does not linger when the new
        // option's type leaves them unset.
        this.host.fragment.selectedIndex = position;
        this.host.fragment.cart.invoiceNo = this.host.fragment.expeditionLabels[position];
        this.host.fragment.cart.shipping = null;
        this.host.fragment.cart.trackingNo = null;
        ShippingOption shippingOption = this.host.fragment.expeditionOptions.get(position);
        // Type 1 needs a courier service picked on the item screen; type 2 is used as is
        if (shippingOption.position == 1) {
            this.host.fragment.cart.shipping = shippingOption;
            shippingOption.serviceCode = this.host.fragment.expeditionLabels[this.host.fragment.selectedIndex];
            this.host.fragment.cart.trackingNo = this.host.fragment.expeditionLabels[this.host.fragment.selectedIndex];
            Intent intent = new Intent(this.host.fragment.getContext(), ItemViewAct.class).putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", shippingOption.serviceDescription).putExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_flag", 1);
            if (this.host.fragment.cart.parentViewUid != null) {
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_parent_id", this.host.fragment.cart.parentViewUid);
            }
            this.host.fragment.startActivityForResult(intent, 141);
        } else if (shippingOption.position == 2) {
            this.host.fragment.cart.shipping = shippingOption;
            this.host.fragment.getActivity().onBackPressed();
        } else {
            // Any other type stores an empty ShippingOption rather than null, then goes back.
            this.host.fragment.cart.shipping = new ShippingOption();
            this.host.fragment.getActivity().onBackPressed();
        }
    }

}
