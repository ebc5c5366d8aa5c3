/*
 * Continue tap on the games detail screen. It checks the user ID field and, when inputType is 2,
 * the server ID field too, showing toasts for missing input. When the input is valid, it opens
 * PpobConfirmFragment with the selected product's name, the view UID, label as product_code, and a
 * code of "1". The confirm screen is added over the container and pushed onto the back stack.
 */
package app.melsato;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class GamesContinueClickListener implements View.OnClickListener {

    public final GamesDetailFragment fragment;

    public GamesContinueClickListener(GamesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // With inputType 2, both fields empty shows the combined warning. inputUserIdEdit empty on
        // its own shows the server ID warning.
        if (((this.fragment.binding.inputIdEdit.getText() != null && this.fragment.binding.inputIdEdit.getText().toString().length() == 0) &&
                (this.fragment.binding.inputUserIdEdit.getText() != null && this.fragment.binding.inputUserIdEdit.getText().toString().length() == 0)) &&
                this.fragment.inputType == 2) {

            Toast.makeText(this.fragment.getContext(), R.string.component_ppob_games_user_id_and_server_id_warning, Toast.LENGTH_SHORT).show();

        } else if ((this.fragment.binding.inputUserIdEdit.getText() != null && this.fragment.binding.inputUserIdEdit.getText().toString().length() == 0) &&
                this.fragment.inputType == 2) {

            Toast.makeText(this.fragment.getContext(), R.string.component_ppob_games_server_id_warning, Toast.LENGTH_SHORT).show();

        } else if ((this.fragment.binding.inputIdEdit.getText() != null && this.fragment.binding.inputIdEdit.getText().toString().length() == 0)) {

            // An empty inputIdEdit is checked for every inputType, so single-field screens still
            // require it.
            Toast.makeText(this.fragment.getContext(), R.string.component_ppob_games_user_id_warning, Toast.LENGTH_SHORT).show();

        } else {

            // label is sent as product_code. Without it, or without an attached activity, the
            // general games warning appears.
            if (this.fragment.label != null && this.fragment.getActivity() != null) {

                // The keyboard is hidden before the confirm screen slides in.
                AppUtils.hideKeyboard(this.fragment.getActivity());

                FragmentManager fm = this.fragment.getActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                Bundle args = new Bundle();

                // selectedProduct must be non-null by now, since only label and the activity are
                // checked above.
                args.putString("title", this.fragment.selectedProduct.name);
                args.putString("view_uid", this.fragment.viewUid);
                args.putString("product_code", this.fragment.label);
                // code is the constant "1" here, unlike the credit flow, which sends the typed
                // code.
                args.putString("code", "1");

                Fragment ppobConfirmFragment = new PpobConfirmFragment();

                ft.setCustomAnimations(R.anim.basic_animation_enter, R.anim.basic_animation_leave, R.anim.basic_animation_leave_back, R.anim.basic_animation_enter_back);
                ft.add(R.id.container, ppobConfirmFragment);
                ft.addToBackStack(PpobConfirmFragment.class.getName());
                ft.commit();

                // As in the credit flow, arguments are set after commit and before the scheduled
                // transaction runs.
                ppobConfirmFragment.setArguments(args);

            } else {
                Toast.makeText(this.fragment.getContext(), R.string.component_ppob_games_warning, Toast.LENGTH_SHORT).show();
            }
        }

    }

}
