/*
 * Opens the game detail form once a code is set on the list fragment. With an activity present, it
 * passes the view id, code and four integer values to a new GamesDetailFragment added over the
 * list. Otherwise it shows a warning toast.
 */
package app.melsato;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvevex.buataplikasiandroid.R;

public class GamesItemClickListener implements View.OnClickListener {
    public final GamesFragment fragment;

    public GamesItemClickListener(GamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.code != null && this.fragment.getActivity() != null) {
            FragmentManager fragmentManager = this.fragment.getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Bundle bundle = new Bundle();

            bundle.putString("view_uid", this.fragment.viewUid);
            bundle.putString("code", this.fragment.code);
            // These keys are the ones GamesDetailFragment reads: input, category, column and
            // type_id.
            bundle.putInt("input", this.fragment.inputValue);
            bundle.putInt("category", this.fragment.categoryValue);
            bundle.putInt("column", this.fragment.columnIndex);
            bundle.putInt("type_id", this.fragment.typeId);
            Fragment ppobConfirmFragment = new GamesDetailFragment();
            fragmentTransaction.setCustomAnimations(R.anim.basic_animation_enter, R.anim.basic_animation_leave, R.anim.basic_animation_leave_back, R.anim.basic_animation_enter_back);
            // Added with a back-stack entry, so Back returns to the game grid.
            fragmentTransaction.add(R.id.container, ppobConfirmFragment);
            fragmentTransaction.addToBackStack(GamesDetailFragment.class.getName());
            fragmentTransaction.commit();
            ppobConfirmFragment.setArguments(bundle);
        } else {
            Toast.makeText(this.fragment.getContext(), R.string.fragment_component_ppob_game_warning, Toast.LENGTH_SHORT).show();
        }
    }
}
