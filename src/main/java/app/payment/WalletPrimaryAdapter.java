/*
 * Shows primary-wallet transactions as rows with a category label, a date, a rupiah amount and an
 * optional description that can be copied. onBindViewHolder picks the icon and amount colour from
 * the category code and hides the description block when there is no description. The copy icon's
 * CopyAccountClickListener uses this adapter's context to reach the clipboard. Each holder saves
 * the amount view's original colours so that recycled rows can be reset.
 */
package app.payment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.billing.DateUtils;
import app.model.WalletTransaction;
import androidx.core.content.ContextCompat;

public class WalletPrimaryAdapter extends RecyclerView.Adapter<WalletPrimaryAdapter.PrimaryViewHolder> {

    public final ArrayList<WalletTransaction> items;
    public final Context context;

    public WalletPrimaryAdapter(Context context, ArrayList<WalletTransaction> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PrimaryViewHolder holder, int position) {
        WalletTransaction item = items.get(position);
        holder.labelName.setText(item.labelCategory);
        holder.date.setText(DateUtils.formatDate(item.transactionDate));

        // Both branches set visibility because holders are recycled; a row with no description
        // would otherwise keep the previous row's visible block.
        if(item.labelDescription!=null)
        {
            holder.descriptionLayout.setVisibility(View.VISIBLE);
            holder.description.setText(item.labelDescription);
        }else{
            holder.descriptionLayout.setVisibility(View.GONE);
        }

        // The listener is attached even when the description is null, in which case
        // CopyAccountClickListener does nothing on a tap.
        holder.copyIcon.setOnClickListener(new CopyAccountClickListener(this,item));

        // Uses the same locale grouping as the bonus list, e.g. 250000 shows as "Rp 250,000" under
        // US English.
        holder.amount.setText(String.format(Locale.getDefault(),"Rp %s", NumberFormat.getNumberInstance(Locale.getDefault()).format(item.amount)));

        // category must not be null; "5" gets the transaction icon in red, and "4" gets the top-up
        // icon in green.
        if(item.category.equals("5")) {
            holder.logo.setImageResource(R.drawable.ic_transaction);
            holder.amount.setTextColor(ContextCompat.getColor(context, R.color.colorRedError));

        }else if(item.category.equals("4")){
            holder.logo.setImageResource(R.drawable.ic_top_up);
            holder.amount.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
        }
        else{
            // Any other category also gets the top-up icon and the layout's original amount colour.
            holder.logo.setImageResource(R.drawable.ic_top_up);
            holder.amount.setTextColor(holder.defaultAmountColors);
        }
    }

    @Override
    public PrimaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.list_account_wallet_primary, parent, false);
        return new PrimaryViewHolder(v);
    }



    public static class PrimaryViewHolder extends RecyclerView.ViewHolder {

        public ImageView logo;
        public TextView labelName;
        public TextView date;
        public TextView amount;

        public final ImageView copyIcon;
        public final RelativeLayout descriptionLayout;
        public final TextView description;
        /**
         * Captured from the inflated layout before any bind sets a colour, so the fallback branch
         * can restore it.
         */
        private final ColorStateList defaultAmountColors;

        public PrimaryViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.logo_label_wallet_primary);
            labelName = itemView.findViewById(R.id.label_name_wallet_primary);
            date = itemView.findViewById(R.id.date_wallet_primary);
            amount = itemView.findViewById(R.id.amount_wallet_primary);
            defaultAmountColors = amount.getTextColors();

            description = itemView.findViewById(R.id.label_description);
            descriptionLayout = itemView.findViewById(R.id.label_description_layout);
            copyIcon = itemView.findViewById(R.id.copy_description);
        }
    }
}
