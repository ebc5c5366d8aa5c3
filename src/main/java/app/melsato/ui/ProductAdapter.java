/*
 * Shows data plans as PickAdapter cards, with the tapped plan's code stored as the fragment's
 * provider. Each row's subtitle also opens a bottom-sheet detail dialog for the plan shown in that
 * row.
 */
package app.melsato.ui;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.billing.PaymentProduct;
import app.binding.PpobCardDetailBinding;
import app.melsato.PpobDataPlanFragment;
import invoice.DataPlanDetailDialog;

/**
 * Data plan list. A tap picks the plan whose code DataPlanClickListener sends as provider.
 */
public class ProductAdapter extends PickAdapter<PpobCardDetailBinding> {

    public final PpobDataPlanFragment fragment;

    public ProductAdapter(Context context, ArrayList<PaymentProduct> items, PpobDataPlanFragment fragment) {
        super(context, items, R.layout.list_ppob_data_plan);
        this.fragment = fragment;
    }

    @Override
    public CardView bind(PpobCardDetailBinding binding, PaymentProduct item) {
        binding.setData(item);
        return binding.card;
    }

    @Override
    public void pick(PaymentProduct item) {
        // Overwrites any earlier pick, so only the last tapped plan's code remains.
        fragment.provider = item.productCode;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The superclass binds the item, sets the highlight colour and attaches the card's pick
        // listener first.
        super.onBindViewHolder(holder, position);
        holder.binding.subtitleText.setOnClickListener(new DetailClickListener(this, holder));
    }

    /**
     * Opens the plan's detail sheet with its name, description and price.
     */
    public static class DetailClickListener implements View.OnClickListener {
        public final ProductAdapter adapter;
        public final ItemViewHolder holder;

        public DetailClickListener(ProductAdapter adapter, ItemViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, so a recycled holder opens the plan it shows now.
            int position = holder.getAdapterPosition();
            // No position means the row is leaving the list. A detached fragment has no fragment
            // manager to show the dialog in.
            if (position == RecyclerView.NO_POSITION || adapter.fragment.getActivity() == null) {
                return;
            }
            PaymentProduct item = adapter.items.get(position);
            DataPlanDetailDialog dialog = new DataPlanDetailDialog();
            dialog.title = item.name;
            dialog.subtitle = item.desc;
            dialog.price = item.price;
            // The tag names the dialog inside the activity's fragment manager.
            dialog.show(adapter.fragment.getActivity().getSupportFragmentManager(), "detail_data_plan");
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        }
    }
}
