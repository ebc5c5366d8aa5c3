/*
 * Binds each PaymentProduct into the prepaid card layout. PickAdapter highlights the tapped card
 * and calls pick, which stores the product code on the owning PrepaidFragment.
 */
package app.melsato.ui;

import android.content.Context;

import androidx.cardview.widget.CardView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.billing.PaymentProduct;
import app.binding.AbstractDataPlanCardBinding;
import app.melsato.PrepaidFragment;

/**
 * Prepaid nominal grid. A tap picks the product whose code PrepaidNextClickListener sends.
 */
public class PrepaidAdapter extends PickAdapter<AbstractDataPlanCardBinding> {

    public final PrepaidFragment fragment;

    public PrepaidAdapter(Context context, ArrayList<PaymentProduct> items, PrepaidFragment fragment) {
        super(context, items, R.layout.list_ppob_prepaid);
        this.fragment = fragment;
    }

    @Override
    public CardView bind(AbstractDataPlanCardBinding binding, PaymentProduct item) {
        binding.setItem(item);
        return binding.cardView;
    }

    @Override
    public void pick(PaymentProduct item) {
        // Overwrites any earlier pick, so the fragment keeps only the code of the last tapped
        // card.
        fragment.productCode = item.productCode;
    }
}
