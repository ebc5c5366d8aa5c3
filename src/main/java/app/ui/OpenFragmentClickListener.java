/*
 * Tap handler on the point adjustment dialog. It opens a point history screen over the activity's
 * container, passing the dialog's user fields as arguments, then closes the dialog.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvevex.buataplikasiandroid.R;

import app.report.PointHistoryFragment;

public class OpenFragmentClickListener implements View.OnClickListener {
    public final PointAdjustDialog fragment;

    public OpenFragmentClickListener(PointAdjustDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens when the dialog is detached from its activity or its photoUrl is null.
        if (fragment.getActivity() != null) {
            if (fragment.photoUrl != null) {
                FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Bundle args = new Bundle();
                args.putString("view_uid", fragment.photoUrl);
                args.putString("photo", fragment.userId);
                args.putString("name", fragment.userName);
                args.putInt("point", fragment.pointValue);
                Fragment next = new PointHistoryFragment();
                fragmentTransaction.setCustomAnimations(R.anim.basic_animation_enter, R.anim.basic_animation_leave, R.anim.basic_animation_leave_back, R.anim.basic_animation_enter_back);
                // add keeps the current screen underneath, and the back-stack entry lets Back
                // return to it with the reverse animations.
                fragmentTransaction.add(R.id.container, next);
                fragmentTransaction.addToBackStack(PointHistoryFragment.class.getName());
                fragmentTransaction.commit();
                // Arguments set right after commit still reach the fragment, because commit only
                // schedules the transaction.
                next.setArguments(args);
                fragment.dismiss();
            }
        }
    }
}
