/*
 * Continues from the data-plan screen. Once the fragment has a provider and an activity, a click
 * adds a PpobConfirmFragment over the current screen. Its arguments carry a fixed title, the view
 * id, the provider as product code and the typed number. Otherwise the click only shows a warning
 * toast.
 */
package app.melsato;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvevex.buataplikasiandroid.R;

public class DataPlanClickListener implements View.OnClickListener {
    public final PpobDataPlanFragment fragment;

    public DataPlanClickListener(PpobDataPlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Without a provider the confirmation screen would have no product code, and without an
        // activity there is no fragment manager.
        if (this.fragment.provider != null && this.fragment.getActivity() != null) {
            FragmentManager fragmentManager = this.fragment.getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putString("title", "Paket Data");
            bundle.putString("view_uid", this.fragment.viewUid);
            bundle.putString("product_code", this.fragment.provider);

            // When the field has no text buffer, the "code" key is simply absent from the
            // arguments.
            if (this.fragment.binding.codeEditText.getText() != null)
                bundle.putString("code", this.fragment.binding.codeEditText.getText().toString());

            Fragment ppobConfirmFragment = new PpobConfirmFragment();
            fragmentTransaction.setCustomAnimations(R.anim.basic_animation_enter, R.anim.basic_animation_leave, R.anim.basic_animation_leave_back, R.anim.basic_animation_enter_back);
            // Adding over the data-plan screen with a back-stack entry lets Back return to it with
            // its input intact.
            fragmentTransaction.add(R.id.container, ppobConfirmFragment);
            fragmentTransaction.addToBackStack(PpobConfirmFragment.class.getName());
            fragmentTransaction.commit();
            ppobConfirmFragment.setArguments(bundle);
        } else {
            Toast.makeText(this.fragment.getContext(), R.string.component_ppob_data_plan_warning, Toast.LENGTH_SHORT).show();
        }
    }
}
