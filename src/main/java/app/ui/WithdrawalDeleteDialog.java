/*
 * Bottom sheet confirming a withdrawal deletion with a delete and a cancel button; both click
 * listeners receive this dialog itself, which gives them its public fields such as dialogListener
 * and title.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;

import app.account.WithdrawalFragment;

public class WithdrawalDeleteDialog extends BottomSheetDialogFragment {
    public DeleteDialogHolder holder;
    public WithdrawalFragment dialogListener;
    public String title;

    /**
     * Finds both buttons once from the inflated layout; a missing id leaves its field null, and
     * attaching a listener in onCreateView would then throw NullPointerException.
     */
    public static class DeleteDialogHolder {
        public final Button deleteButton;
        public final Button cancelButton;

        public DeleteDialogHolder(View view) {
            deleteButton = (Button) view.findViewById(R.id.delete_button);
            cancelButton = (Button) view.findViewById(R.id.cancel_button);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_withdrawal_delete, container, false);

        holder = new DeleteDialogHolder(rootView);
        rootView.setTag(holder);

        // Listeners are attached only after the holder exists, because both buttons are reached
        // through its fields.
        holder.cancelButton.setOnClickListener(new DismissClickListener(this));
        holder.deleteButton.setOnClickListener(new DeleteBankClickListener(this));

        return rootView;
    }
}
