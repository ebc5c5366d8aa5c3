/*
 * Shows a dialog anchored to the bottom of the screen that displays a link and copies it to the
 * clipboard when a button is pressed, confirming with a toast. The caller sets layoutId and link
 * before showing, and the layout must contain link_view and link_copy. The window background is
 * made transparent so the layout's own background shows, and tapping outside cancels the dialog.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

public class ReferralLinkDialog extends DialogFragment {

    /**
     * Read both when the view is built and at each copy, so a later change affects what is copied
     * but not the text shown.
     */
    public String link;
    /**
     * Inflated as given, so it must be set to a valid layout before the dialog is shown.
     */
    public int layoutId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A DialogFragment's container is normally null here, so the layout is not attached to any
        // parent.
        View view = inflater.inflate(layoutId, container);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);

        TextView linkView = view.findViewById(R.id.link_view);
        ImageButton copyButton = view.findViewById(R.id.link_copy);

        linkView.setText(link);

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The first argument is only the clip's label; the copied content is the link.
                ClipData clip = ClipData.newPlainText("Copied Text", link);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), getString(R.string.membership_referral_copy_link), Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        // Done after the dialog is shown, so the window spans the full width and its height fits
        // the content.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.onResume();
    }
}
