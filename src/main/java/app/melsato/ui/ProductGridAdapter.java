/*
 * Binds each PaymentProduct into the credit card layout for PickAdapter. A tap highlights the card
 * and stores its product code on the owning CheckNumberFragment.
 */
package app.melsato.ui;

import android.content.Context;

import androidx.cardview.widget.CardView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.billing.PaymentProduct;
import app.binding.PpobCardBaseBinding;
import app.melsato.CheckNumberFragment;

/**
 * Credit nominal grid. A tap picks the product whose code CreditContinueClickListener sends.
 */
public class ProductGridAdapter extends PickAdapter<PpobCardBaseBinding> {

    public final CheckNumberFragment fragment;

    public ProductGridAdapter(Context context, ArrayList<PaymentProduct> items, CheckNumberFragment fragment) {
        super(context, items, R.layout.list_ppob_credit);
        this.fragment = fragment;
    }

    @Override
    public CardView bind(PpobCardBaseBinding binding, PaymentProduct item) {
        binding.setData(item);
        return binding.card;
    }

    @Override
    public void pick(PaymentProduct item) {
        // Overwrites any earlier pick, so the fragment sees only the last tapped product's code.
        fragment.productCode = item.productCode;
    }
}
