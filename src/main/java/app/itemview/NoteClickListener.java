/*
 * Click handler that opens the note input dialog, setting the courier fragment as the dialog's
 * parentForm. A fragment without an activity ignores the click.
 */
package app.itemview;

import android.view.View;

import app.ui.NoteDialogFragment;

public class NoteClickListener implements View.OnClickListener {

    public final ItemViewCourierFragment fragment;

    public NoteClickListener(ItemViewCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.getActivity() != null) {
            NoteDialogFragment dialog = new NoteDialogFragment();
            dialog.parentForm = fragment;
            dialog.show(
                    fragment.getActivity().getSupportFragmentManager(), "input_note"
            );
        }
    }

}
