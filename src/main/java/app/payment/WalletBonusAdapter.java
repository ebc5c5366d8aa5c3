/*
 * Shows bonus-wallet transactions as rows with a label, a formatted date and a rupiah amount. In
 * onBindViewHolder the category code picks the row's icon and amount colour. Each holder keeps the
 * amount view's original colours so that rows matching neither code can be reset when holders are
 * recycled.
 */
package app.payment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.billing.DateUtils;
import app.model.WalletTransaction;
import androidx.core.content.ContextCompat;

public class WalletBonusAdapter extends RecyclerView.Adapter<WalletBonusAdapter.BonusViewHolder> {

    public final ArrayList<WalletTransaction> bonuses;
    public final Context context;

    public WalletBonusAdapter(Context context, ArrayList<WalletTransaction> bonuses) {
        this.context = context;
        this.bonuses = bonuses;
    }

    @Override
    public int getItemCount() {
        return bonuses.size();
    }

    @Override
    public void onBindViewHolder(WalletBonusAdapter.BonusViewHolder holder, int position) {
        WalletTransaction item = bonuses.get(position);
        holder.labelName.setText(item.label);
        holder.date.setText(DateUtils.formatDate(item.transactionDate));
        // Amounts are grouped by the device locale, e.g. 1500000 becomes "Rp 1,500,000" under US
        // English and "Rp 1.500.000" under Indonesian.
        holder.amount.setText(String.format(Locale.getDefault(),"Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(item.amount)));

        // category must not be null, because equals is called on it; "3" gets the withdraw icon in
        // red, and "1" gets the premium wallet icon in green.
        if(item.category.equals("3")) {
            holder.logo.setImageResource(R.drawable.ic_withdraw);
            holder.amount.setTextColor(ContextCompat.getColor(context, R.color.colorRedError));

        }else if(item.category.equals("1")){
            holder.logo.setImageResource(R.drawable.ic_premium_wallet);
            holder.amount.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
        }
        else{
            holder.logo.setImageResource(R.drawable.ic_payment);
            // Restoring the saved colours is needed because a recycled holder may still show red
            // or green from an earlier row.
            holder.amount.setTextColor(holder.defaultAmountColors);
        }
    }

    @Override
    public WalletBonusAdapter.BonusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.list_account_wallet_bonus, parent, false);
        return new WalletBonusAdapter.BonusViewHolder(v);
    }


    public static class BonusViewHolder extends RecyclerView.ViewHolder {

        public ImageView logo;
        public TextView labelName;
        public TextView date;
        public TextView amount;
        /**
         * Read once from the freshly inflated view, before any bind has changed its colour.
         */
        private final ColorStateList defaultAmountColors;

        public BonusViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.logo_label_wallet_bonus);
            labelName = itemView.findViewById(R.id.label_name_wallet_bonus);
            date = itemView.findViewById(R.id.date_wallet_bonus);
            amount = itemView.findViewById(R.id.amount_wallet_bonus);
            defaultAmountColors = amount.getTextColors();
        }
    }
}
