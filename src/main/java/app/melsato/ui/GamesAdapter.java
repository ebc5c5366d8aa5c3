/*
 * Binds game products to cards. When the user picks one, the game's code, input, category, column
 * and type id are copied onto the fragment.
 */
package app.melsato.ui;

import android.content.Context;

import androidx.cardview.widget.CardView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.billing.PaymentProduct;
import app.binding.AbstractPpobImageBinding;
import app.melsato.GamesFragment;

/**
 * Game grid. A tap picks the game whose values GamesItemClickListener passes on.
 */
public class GamesAdapter extends PickAdapter<AbstractPpobImageBinding> {

    public final GamesFragment fragment;

    public GamesAdapter(Context context, ArrayList<PaymentProduct> items, GamesFragment fragment) {
        super(context, items, R.layout.list_ppob_games);
        this.fragment = fragment;
    }

    @Override
    public CardView bind(AbstractPpobImageBinding binding, PaymentProduct item) {
        binding.setData(item);
        // The returned productItemLl card is the view the base class gets back for this item.
        return binding.productItemLl;
    }

    @Override
    public void pick(PaymentProduct item) {
        // All five fields are overwritten on each pick, so together they always describe a single
        // game.
        fragment.code = item.code;
        fragment.inputValue = item.input;
        fragment.categoryValue = item.category;
        fragment.columnIndex = item.column;
        fragment.typeId = item.typeId;
    }
}
