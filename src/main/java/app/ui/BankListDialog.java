/*
 * Bottom sheet that lists BankItem entries in a vertical RecyclerView, with a drawable divider
 * between rows. The caller fills banks and bankSelector before the view is created, and both go to
 * BankListAdapter together with this dialog. The Context saved in onAttach is used to load the
 * divider drawable, which works because onAttach always runs before onCreateView.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.BankItem;
import app.payment.BankListAdapter;
import app.account.WithdrawalFragment;

public class BankListDialog extends BottomSheetDialogFragment {
    public BankListHolder holder;

    /**
     * Must be set before the view is built; it is passed to the adapter as given.
     */
    public ArrayList<BankItem> banks;
    public Context context;
    /**
     * Receives the bank choice through the adapter; this class only passes it on.
     */
    public WithdrawalFragment bankSelector;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that onCreateView can load resources; it stays valid from attach until the
        // fragment detaches.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bank_list, container, false);
        view.setTag(holder = new BankListHolder(view));

        // bank list
        BankListAdapter adapter = new BankListAdapter(getActivity(), banks, bankSelector, this);
        holder.bankList.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        holder.bankList.setLayoutManager(linearLayoutManager);

        // divider
        Drawable shapeDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.divider_list);
        // A VERTICAL decoration draws lines between stacked rows, which matches the layout
        // manager, and its default drawable is replaced by divider_list on the next line.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(holder.bankList.getContext(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(shapeDrawable);
        holder.bankList.addItemDecoration(dividerItemDecoration);

        return view;
    }

    public static class BankListHolder {
        public final RecyclerView bankList;

        public BankListHolder(View view) {
            bankList = view.findViewById(R.id.bank_list);
        }
    }
}
