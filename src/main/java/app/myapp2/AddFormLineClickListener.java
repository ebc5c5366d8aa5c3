/*
 * Handles a tap on one entry of the form line type picker: it closes the picker dialog if it is
 * showing, appends a new line of the picked type to the form being edited and refreshes the line
 * list.
 */
package app.myapp2;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import app.model.FormField;
import app.myform.MyAppFormEditFragment;

public class AddFormLineClickListener implements View.OnClickListener {
    public final FormTypeAdapter holder;
    public final int position;

    public AddFormLineClickListener(FormTypeAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Close the type picker before appending the new line.
        MyAppFormEditFragment fragment = holder.fragment;
        DialogFragment formTypeDialog = fragment.formTypeDialog;
        if (formTypeDialog != null) {
            Dialog dialog = formTypeDialog.getDialog();
            if (dialog != null && dialog.isShowing() && !fragment.formTypeDialog.isRemoving()) {
                fragment.formTypeDialog.dismiss();
            }
        }

        // The list position itself is used as the line type.
        int formType = position;
        int seq = 1;
        ArrayList<FormField> lines = fragment.form.lines;
        int size = lines.size();
        if (size > 0) {
            ArrayList<FormField> currentLines = fragment.form.lines;
            FormField lastLine = currentLines.get(currentLines.size() - 1);
            // Sequence numbers continue from the last line, for example a last seq of 4 gives 5;
            // an empty list starts at 1.
            seq = lastLine.seq + 1;
        }
        lines.add(new FormField(formType, seq));
        fragment.updateLineList();
    }
}
