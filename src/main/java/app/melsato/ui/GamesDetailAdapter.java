/*
 * Binds top-up products to cards in the game detail grid. When the user picks one, its product
 * code is recorded on the fragment as the label.
 */
package app.melsato.ui;

import android.content.Context;

import androidx.cardview.widget.CardView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.billing.PaymentProduct;
import app.binding.AbstractItemCardBinding;
import app.melsato.GamesDetailFragment;

/**
 * Game top-up nominal grid. A tap picks the product whose code GamesContinueClickListener sends
 * as label.
 */
public class GamesDetailAdapter extends PickAdapter<AbstractItemCardBinding> {

    public final GamesDetailFragment fragment;

    public GamesDetailAdapter(Context context, ArrayList<PaymentProduct> items, GamesDetailFragment fragment) {
        super(context, items, R.layout.list_ppob_games_detail);
        this.fragment = fragment;
    }

    @Override
    public CardView bind(AbstractItemCardBinding binding, PaymentProduct item) {
        binding.setItem(item);
        return binding.cardView;
    }

    @Override
    public void pick(PaymentProduct item) {
        // label holds the product code, not the display text, and a new pick replaces it.
        fragment.label = item.productCode;
    }
}
