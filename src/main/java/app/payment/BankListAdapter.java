/*
 * Lists the banks that can be chosen for a withdrawal account inside a BankListDialog. Each bound
 * row gets a BankItemClickListener holding this adapter, and the listener uses it to reach both
 * the fragment to update and the dialog to dismiss.
 */
package app.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.account.WithdrawalFragment;
import app.model.BankItem;
import app.ui.BankListDialog;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankListViewHolder> {

    public final Context context;
    public final ArrayList<BankItem> banks;
    public final WithdrawalFragment fragment;
    /**
     * The dialog that shows this list; BankItemClickListener dismisses it once a bank is picked.
     */
    public final BankListDialog callback;

    public BankListAdapter(Context context, ArrayList<BankItem> banks,WithdrawalFragment fragment, BankListDialog callback) {
        this.context = context;
        this.banks = banks;
        this.fragment = fragment;
        this.callback = callback;

    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    @Override
    public void onBindViewHolder(BankListViewHolder holder, int position) {
        BankItem item = banks.get(position);
        // Visibility is set in both branches because holders are recycled; setting only VISIBLE
        // would leave a logo hidden from an earlier row that had no image. Only the logo's
        // visibility changes here, and no image is loaded into it.
        if(item.image!=null){
            holder.logo.setVisibility(View.VISIBLE);

        }else{
            holder.logo.setVisibility(View.GONE);
        }

        holder.bankName.setText(item.bankDescription);
        // A fresh listener on every bind ties the row to its current item and replaces the
        // listener left from the holder's previous row.
        holder.itemView.setOnClickListener(new BankItemClickListener(this, item));
    }

    @Override
    public BankListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.list_bank, parent, false);


        return new BankListViewHolder(v);
    }

    public static class BankListViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logo;
        public final TextView bankName;

        public BankListViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            bankName = itemView.findViewById(R.id.bank_name);
        }
    }

}
