package app.ui;

import android.view.View;

import app.mycomponent.MyComponentCustomEditorFragment;

public class ClickForwardListener implements View.OnClickListener {
    public final SegmentWarningDialog dialog;

    public ClickForwardListener(SegmentWarningDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The sheet is dismissed before the editor's activate button is clicked, so the plugin
        // checkout opens with it closed.
        this.dialog.dismiss();

        MyComponentCustomEditorFragment.Views view = this.dialog.subscriptionState.views;
        view.activateLayout.performClick();
    }
}
