/*
 * Shows the user's saved bank accounts as a single-choice list for the withdrawal fragment, with a
 * radio button and a delete icon on each row. The adapter keeps the chosen row index in
 * selectedPosition. BankCheckListener writes that index and triggers a full rebind, and
 * onBindViewHolder reads it back so that only the matching row's radio is checked. A tap on a
 * delete icon goes to DeleteBankClickListener, which opens a confirmation dialog wired to the same
 * fragment.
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
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontRadioButton;

import java.util.ArrayList;
import java.util.Locale;

import app.account.WithdrawalFragment;
import app.model.BankAccount;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.BankViewHolder> {

    public final ArrayList<BankAccount> banks;
    public final Context context;
    public final WithdrawalFragment fragment;
    /**
     * Index of the chosen account, or NO_POSITION so that no radio is checked until the user taps
     * one; it is a plain list index, not a reference to the account itself.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;


    public BankAdapter(Context context, ArrayList<BankAccount> banks, WithdrawalFragment fragment) {

        this.context = context;
        this.banks = banks;
        this.fragment = fragment;
    }


    @Override
    public int getItemCount() {
        return banks.size();
    }

    @Override
    public void onBindViewHolder(BankViewHolder holder, int position) {
        BankAccount bank = banks.get(position);
        holder.numberText.setText(String.format(Locale.getDefault(), "%s - %s", bank.bankDescription, bank.accountNumber));
        holder.nameText.setText(bank.accountName);
        holder.deleteButton.setOnClickListener(new DeleteBankClickListener(this, bank));
        // The old listener is cleared first because a recycled holder still carries the previous
        // row's BankCheckListener; without this, the setChecked call below would fire it and
        // overwrite selectedPosition during binding.
        holder.radioSelect.setOnCheckedChangeListener(null);
        holder.radioSelect.setChecked(selectedPosition == position);
        holder.radioSelect.setOnCheckedChangeListener(new BankCheckListener(this, position));
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.list_account_bank, parent, false);


        return new BankViewHolder(v);
    }


    public static class BankViewHolder extends RecyclerView.ViewHolder {

        public final CustomFontRadioButton radioSelect;
        public final TextView numberText;
        public final TextView nameText;
        public final ImageView deleteButton;

        public BankViewHolder(View itemView) {
            super(itemView);
            radioSelect = itemView.findViewById(R.id.bank_select);
            numberText = itemView.findViewById(R.id.bank_number);
            nameText = itemView.findViewById(R.id.bank_name);
            deleteButton = itemView.findViewById(R.id.bank_delete);
        }
    }
}
