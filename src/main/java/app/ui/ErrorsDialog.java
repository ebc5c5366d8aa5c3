/*
 * Full-screen dialog that lists the entries of a response's errors array in a RecyclerView, with a
 * close button. The caller must set layoutId and response before the dialog is shown, because
 * onCreateView inflates the one and reads the other.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ValidationResult;
import app.myapp.ui.MassImportErrorAdapter;

public class ErrorsDialog extends DialogFragment {

    /**
     * Layout to inflate; it must contain views with the ids errors and close.
     */
    public int layoutId;
    /**
     * Expected to hold an errors array. If the key is missing, the JSONException is logged, the
     * list gets no adapter and only the close button works.
     */
    public JSONObject response;

    public ErrorsViews views;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId, container, false);
        views = new ErrorsViews(rootView);
        rootView.setTag(views);

        try {
            JSONArray errors = response.getJSONArray("errors");
            ArrayList<ValidationResult> list = new ArrayList<>();
            for (int i = 0; i < errors.length(); i++) {
                try {
                    // Each entry is read as a string and wrapped with 0 as its second value. An
                    // entry that fails to read is logged and skipped.
                    String resources = errors.getString(i);
                    list.add(new ValidationResult(resources, 0));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            MassImportErrorAdapter adapter = new MassImportErrorAdapter(getContext(), list);
            // The adapter and layout manager are set only after every entry has been read, so the
            // list is built once.
            views.errorsList.setAdapter(adapter);
            views.errorsList.setLayoutManager(new LinearLayoutManager(getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        views.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through getDialog because this fragment is shown as a dialog.
                getDialog().dismiss();
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        Dialog dialog = getDialog();
        // Runs on every resume, before super, and stretches the window to full width and height
        // once the dialog and its window exist.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        super.onResume();
    }

    /**
     * Holder for the two views, looked up once per inflation and kept as the root view's tag.
     */
    public static class ErrorsViews {
        public final RecyclerView errorsList;
        public final Button closeButton;

        public ErrorsViews(View view) {
            errorsList = view.findViewById(R.id.errors);

            closeButton = view.findViewById(R.id.close);
        }
    }
}
