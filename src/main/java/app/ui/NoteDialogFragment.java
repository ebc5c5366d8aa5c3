/*
 * Round-trips a note: the field starts with the form's current text, and OK writes the edited text
 * back and closes. Closing the dialog any other way leaves the form untouched.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.welvevex.buataplikasiandroid.R;

import app.itemview.ItemViewCourierFragment;

/**
 * Edits the text held in parentForm.views.noteInput. parentForm must be set before the view is created,
 * because onCreateView reads it at once.
 */
public class NoteDialogFragment extends androidx.fragment.app.DialogFragment {

    public ItemViewCourierFragment parentForm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mainView = inflater.inflate(R.layout.dialog_input_note, container);
        // requestFeature only works before the window content is set, so the title is removed
        // here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        final Button okButton = mainView.findViewById(R.id.dialog_ok);
        final EditText input = mainView.findViewById(R.id.dialog_content);

        // Pre-filled from the form, so an edit starts from the existing note rather than a blank
        // field.
        input.setText(parentForm.views.noteInput.getText().toString());

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String noteValue = input.getText().toString();
                // Replaces the form's note completely with the dialog text, even when that text is
                // empty.
                parentForm.views.noteInput.setText(noteValue);

                dismiss();
            }
        });

        return mainView;
    }
}
