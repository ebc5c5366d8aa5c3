/*
 * Bottom sheet with a button wired to OpenWebSettingsClickListener and a close icon wired to
 * CloseIconListener. When a child activity returns with request code 685 and RESULT_OK, the sheet
 * dismisses itself, finishes the host activity and starts MainAct. Any other code or result is
 * ignored.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

public class ShowStoreDialog extends BottomSheetDialogFragment {
    /**
     * Not read by the code in this class.
     */
    public String storeId;
    public ShowStoreHolder holder;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 685) {
            if (resultCode == Activity.RESULT_OK) {
                // startActivity goes through the fragment after finish(), which works because
                // finish() only schedules the activity's end and leaves the fragment attached for
                // now.
                dismiss();
                getActivity().finish();
                startActivity(new Intent(getActivity(), MainAct.class));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_show_store, container, false);
        view.setTag(holder = new ShowStoreHolder(view));

        holder.showStoreButton.setOnClickListener(new OpenWebSettingsClickListener(this));
        holder.closeButton.setOnClickListener(new CloseIconListener(this));

        return view;
    }

    /**
     * Looks up the two views once in onCreateView, so the click listeners can be wired without
     * repeated findViewById calls.
     */
    public static class ShowStoreHolder {
        public final Button showStoreButton;
        public final ImageView closeButton;

        public ShowStoreHolder(View view) {
            showStoreButton = view.findViewById(R.id.show_store_button);
            closeButton = view.findViewById(R.id.close_dialog);
        }
    }
}
