package app.ui;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

public class SecurityTopUpClickListener implements View.OnClickListener {

    public final SecurityDialog fragment;

    public SecurityTopUpClickListener(SecurityDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Creates a top-up wallet dialog, passes it the activity's fragment manager with tag
        // "top_up_dialog" and applies the bottom-sheet theme. dismiss() then runs on this security
        // dialog.
        DialogFragment fragment = new TopupWalletDialog();
        fragment.show(this.fragment.getActivity()
                .getSupportFragmentManager(), "top_up_dialog");
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        fragment.setCancelable(true);
        this.fragment.dismiss();
    }
}
