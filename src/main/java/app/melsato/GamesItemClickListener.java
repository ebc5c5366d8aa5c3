package app.melsato;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.welvevex.buataplikasiandroid.R;

/**
 * Opens the game detail screen, passing along the games list state.
 */
public class GamesItemClickListener implements View.OnClickListener {
    public final GamesFragment fragment;

    public GamesItemClickListener(GamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null code or a detached fragment shows the warning toast instead of navigating.
        if (this.fragment.code != null && this.fragment.getActivity() != null) {
            FragmentManager fragmentManager = this.fragment.getActivity().getSupportFragmentManager();
            a_2 fragmentTransaction = new a_2(fragmentManager);
            Bundle bundle = new Bundle();

            // These keys match what GamesDetailFragment reads. Note that "column" carries
            // columnIndex, not spanCount.
            bundle.putString("view_uid", this.fragment.viewUid);
            bundle.putString("code", this.fragment.code);
            bundle.putInt("input", this.fragment.inputValue);
            bundle.putInt("category", this.fragment.categoryValue);
            bundle.putInt("column", this.fragment.columnIndex);
            bundle.putInt("type_id", this.fragment.typeId);
            Fragment ppobConfirmFragment = new GamesDetailFragment();
            fragmentTransaction.i(R.anim.basic_animation_enter, R.anim.basic_animation_leave, R.anim.basic_animation_leave_back, R.anim.basic_animation_enter_back);
            fragmentTransaction.b(R.id.container, ppobConfirmFragment);
            fragmentTransaction.d(GamesDetailFragment.class.getName());
            fragmentTransaction.e();
            ppobConfirmFragment.setArguments(bundle);
        } else {
            Toast.makeText(this.fragment.getContext(), R.string.fragment_component_ppob_game_warning, Toast.LENGTH_SHORT).show();
        }
    }
}
