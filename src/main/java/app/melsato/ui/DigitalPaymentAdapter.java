/*
 * Binds each payment product to a card in the digital payment grid. When the user picks a product,
 * its product code is stored on the fragment.
 */
package app.melsato.ui;

import android.content.Context;

import androidx.cardview.widget.CardView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.billing.PaymentProduct;
import app.binding.AbstractPpobSummaryItemBinding;
import app.melsato.DigitalPaymentFragment;

/**
 * Digital payment nominal grid. A tap picks the product whose code DigitalPaymentNextClickListener
 * sends.
 */
public class DigitalPaymentAdapter extends PickAdapter<AbstractPpobSummaryItemBinding> {

    public final DigitalPaymentFragment fragment;

    public DigitalPaymentAdapter(Context context, ArrayList<PaymentProduct> items, DigitalPaymentFragment fragment) {
        super(context, items, R.layout.list_ppob_digital_payment);
        this.fragment = fragment;
    }

    @Override
    public CardView bind(AbstractPpobSummaryItemBinding binding, PaymentProduct item) {
        binding.setData(item);
        return binding.adapterItem;
    }

    @Override
    public void pick(PaymentProduct item) {
        // Only the code is kept, and each new pick overwrites the previous one.
        fragment.productCode = item.productCode;
    }
}
