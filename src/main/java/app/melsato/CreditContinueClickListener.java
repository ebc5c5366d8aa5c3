/*
 * Continue tap on the check-number screen. With a picked product, it opens PpobConfirmFragment
 * over the container and pushes it onto the back stack. It passes the credit title, view UID,
 * product code and typed code as arguments. Otherwise it shows a warning.
 */
package app.melsato;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welvevex.buataplikasiandroid.R;

public class CreditContinueClickListener implements View.OnClickListener {

    public final CheckNumberFragment fragment;

    public CreditContinueClickListener(CheckNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Needs a picked product (non-null productCode) and an attached activity. Otherwise it
        // warns instead.
        if (this.fragment.productCode != null && this.fragment.getActivity() != null) {

            FragmentManager fm = this.fragment.getActivity().getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            Bundle args = new Bundle();

            args.putString("title", this.fragment.getString(R.string.component_ppob_credit_title));
            args.putString("view_uid", this.fragment.viewUid);
            args.putString("product_code", this.fragment.productCode);

            // The code key is left out when the field has no text object, so the confirm screen
            // may receive no code.
            if (this.fragment.binding.codeEditText.getText() != null) {
                args.putString("code", this.fragment.binding.codeEditText.getText().toString());
            }

            Fragment ppobConfirmFragment = new PpobConfirmFragment();

            ft.setCustomAnimations(R.anim.basic_animation_enter, R.anim.basic_animation_leave, R.anim.basic_animation_leave_back, R.anim.basic_animation_enter_back);
            // Uses add rather than replace, so the check-number screen stays underneath and
            // reappears on back.
            ft.add(R.id.container, ppobConfirmFragment);
            ft.addToBackStack(PpobConfirmFragment.class.getName());
            ft.commit();

            // commit only schedules the transaction, so the new fragment is not yet attached when
            // its arguments are set here.
            ppobConfirmFragment.setArguments(args);

        } else {
            Toast.makeText(this.fragment.getContext(), R.string.component_ppob_credit_warning, Toast.LENGTH_SHORT).show();

        }


    }

}
