/*
 * Click handler that dismisses the WithdrawalDeleteDialog given to its constructor on any click of
 * the view it is set on.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;

public class DismissClickListener implements View.OnClickListener {

    public final WithdrawalDeleteDialog owner;

    public DismissClickListener(@NonNull WithdrawalDeleteDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
