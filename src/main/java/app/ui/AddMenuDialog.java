/*
 * Shows a bottom sheet of add-menu entries in a vertical RecyclerView and forces it fully expanded
 * when it appears. The caller sets menuType before the view is built, because onCreateView hands
 * it to AddMenuAdapter together with this dialog. When a child activity started with request code
 * 104 or 105 returns, the dialog finds the hosting MyAppLayoutActivity's current fragment. If that
 * fragment is a MyAppLayoutEditFragment, it calls reloadComponent(0) on it.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

import app.myapp.layout.MyAppLayoutEditFragment;
import app.myapp.ui.AddMenuAdapter;

public class AddMenuDialog extends BottomSheetDialogFragment {
    /**
     * Assigned in onCreateView, so it is null until the view exists and belongs to the latest view
     * after a rebuild.
     */
    public AddMenuHolder holder;
    /**
     * Read only once, when onCreateView builds the adapter, so changing it later has no effect on
     * a list already shown.
     */
    public int menuType;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The sheet container only exists once the dialog is showing, so the expansion is done in
        // a show listener rather than directly here.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;

                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                // Expanding straight away shows the whole list at once instead of stopping at the
                // sheet's peek height.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

            }
        });
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code is ignored.
        if (requestCode == 104 || requestCode == 105) {
            // The OK branch and the other branch run the same reload, so the editor is refreshed
            // whether the child activity succeeded or was cancelled.
            if (resultCode == Activity.RESULT_OK) {
                // If the dialog is detached, getActivity() is null and instanceof is false, so
                // nothing is reloaded.
                if (getActivity() instanceof MyAppLayoutActivity) {
                    Fragment fragment = ((MyAppLayoutActivity) getActivity()).fragment;
                    if (fragment instanceof MyAppLayoutEditFragment) {
                        ((MyAppLayoutEditFragment) fragment).reloadComponent(0);
                    }
                }
            } else {
                if (getActivity() instanceof MyAppLayoutActivity) {
                    Fragment fragment = ((MyAppLayoutActivity) getActivity()).fragment;
                    if (fragment instanceof MyAppLayoutEditFragment) {
                        ((MyAppLayoutEditFragment) fragment).reloadComponent(0);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_menu, container, false);
        // The holder is stored as the root view's tag and in the field, so later code can reach
        // the list from either.
        view.setTag(holder = new AddMenuHolder(view));

        AddMenuAdapter adapter = new AddMenuAdapter(getContext(), this, menuType);
        holder.menuList.setAdapter(adapter);

        // Vertical and not reversed, so entries appear top to bottom in adapter order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        holder.menuList.setLayoutManager(linearLayoutManager);

        return view;
    }

    public static class AddMenuHolder {
        public final RecyclerView menuList;

        public AddMenuHolder(View view) {
            menuList = view.findViewById(R.id.list_add_menu);
        }
    }
}
