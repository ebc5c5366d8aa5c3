/*
 * Handles a section's delete button. It checks the network, then the login session, and shows a
 * short toast for the first check that fails. Only when both pass does it build a confirmation
 * dialog naming the section, whose Yes button runs DeleteSegmentDialogListener with the section's
 * uniqueId. No has a null listener, so it only dismisses the dialog.
 */
package app.adapter2;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.model.SectionItem;
import app.mycomponent.DeleteSegmentDialogListener;
import app.util.DialogUtils;
import app.util2.AppUtils;

public class SegmentDeleteClickListener implements View.OnClickListener {
    public final SegmentAdapter holder;
    public final SectionItem segment;

    public SegmentDeleteClickListener(SegmentAdapter holder, SectionItem segment) {
        this.holder = holder;
        this.segment = segment;
    }

    @Override
    public void onClick(View v) {
        // The id and name are read when the button is tapped, so the dialog uses the section's
        // values as of the tap.
        final String segmentId = segment.uniqueId;
        final String segmentName = segment.name;

        if (!AppUtils.isNetworkConnected(holder.fragment.getActivity())) {
            Toast.makeText(holder.fragment.getContext(), R.string.no_connection_error,
                    Toast.LENGTH_SHORT).show();
        } else if (!holder.fragment.session.isLoggedIn()) {
            Toast.makeText(holder.fragment.getContext(), R.string.not_login_error,
                    Toast.LENGTH_SHORT).show();
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(holder.fragment.getActivity());
            builder.setTitle(holder.fragment.getActivity().
                    getString(R.string.my_segment_delete_confirmation_title));
            String confirm = holder.fragment.getActivity().
                    getString(R.string.my_segment_delete_confirmation_message);
            // segmentName is the only format argument passed to the confirmation message.
            builder.setMessage(String.format(confirm, segmentName));
            builder.setPositiveButton(holder.fragment.getActivity().
                    getString(R.string.yes), new DeleteSegmentDialogListener(holder.fragment,
                    segmentId));
            builder.setNegativeButton(holder.fragment.getActivity().
                    getString(R.string.no), null);

            androidx.appcompat.app.AlertDialog confirmationDialog = builder.create();
            // The dialog is created here but shown through DialogUtils with the fragment's
            // context.
            DialogUtils.show(confirmationDialog, holder.fragment.getContext());
        }
    }
}
