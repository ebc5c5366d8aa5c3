/*
 * Builds a dialog with no title bar around a RecyclerView of FormTypeAdapter items and hands the
 * editor fragment to the adapter. On each resume it stretches the window to the full screen width
 * while the height still fits the content.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import app.myapp2.FormTypeAdapter;
import app.myform.MyAppFormEditFragment;

/**
 * Two-column grid of form types. The adapter is given the MyAppFormEditFragment passed in.
 */
public class FormTypeDialog extends DialogFragment {
    /**
     * Supplied only through the constructor and passed unchanged to the adapter.
     */
    public final MyAppFormEditFragment listener;

    public FormTypeDialog(MyAppFormEditFragment listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_form_type, container);
        // A window feature must be requested before the dialog's content is installed, which is
        // why this is done while the view is still being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        RecyclerView recyclerView = view.findViewById(R.id.list);

        recyclerView.setAdapter(new FormTypeAdapter(getContext(), listener));

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        return view;
    }

    @Override
    public void onResume() {
        // Sized here, after the dialog is shown, so the default dialog width is replaced; the null
        // checks skip the call when there is no dialog or window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.onResume();
    }
}
