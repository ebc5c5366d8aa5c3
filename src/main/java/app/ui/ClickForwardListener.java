package app.ui;

import android.view.View;

public class ClickForwardListener implements View.OnClickListener {
    public final SegmentWarningDialog dialog;

    public ClickForwardListener(SegmentWarningDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The sheet is dismissed before the owner's submit button is clicked, so submit runs with
        // it closed.
        this.dialog.dismiss();

        SubscriptionFragment view = this.dialog.subscriptionState.owner;
        view.submitButton.performClick();
    }
}
