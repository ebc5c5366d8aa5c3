package app.myapp5;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.ui.SecurityDialog;

/**
 * Opens the verification sheet on its email section (verifyType 0). Nothing opens before the
 * settings have loaded, because the sheet reads them.
 */
public class EmailVerifyClickListener implements View.OnClickListener {
    public final MyAppSecurityFragment fragment;

    public EmailVerifyClickListener(MyAppSecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.appSettings != null && fragment.getActivity() != null) {
            SecurityDialog dialog = new SecurityDialog();
            dialog.verifyType = 0;
            dialog.presenter = fragment;
            dialog.settings = fragment.appSettings;
            dialog.balance = fragment.balance;
            dialog.show(fragment.getActivity().getSupportFragmentManager(), "security_dialog");
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        }
    }
}
