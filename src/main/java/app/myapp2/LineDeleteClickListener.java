/*
 * Delete handler for one line of the form being edited. A line with a server id needs a connection
 * and a logged-in session, and after confirmation DeleteLineClickListener receives the line's
 * position; a line without an id is removed from the local list at once and the list is refreshed.
 * A missing connection or login shows a short toast.
 */
package app.myapp2;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.FormField;
import app.myform.DeleteLineClickListener;
import app.myform.MyAppFormEditFragment;
import app.util.DialogUtils;
import app.util2.AppUtils;

public class LineDeleteClickListener implements View.OnClickListener {
    public final FormFieldAdapter fragmentHolder;
    public final int position;

    public LineDeleteClickListener(FormFieldAdapter fragmentHolder, int position) {
        this.fragmentHolder = fragmentHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MyAppFormEditFragment fragment = fragmentHolder.listener;
        int position = this.position;
        ArrayList<FormField> lines = fragment.form.lines;
        // The position was fixed when this listener was built; the bounds check ignores the click
        // if the list has since shrunk, for example position 3 when only 3 lines remain.
        if (lines != null && position < lines.size()) {
            FormField line = fragment.form.lines.get(position);
            // Saved lines are deleted on the server; unsaved ones are just dropped locally.
            if (line.uniqueId != null) {
                if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                    if (fragment.session.isLoggedIn()) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getContext());
                        dialog.setTitle(fragment.getString(R.string.my_app_form_line_delete_confirmation_title));
                        dialog.setMessage(fragment.getString(R.string.my_app_form_line_delete_confirmation_message));
                        dialog.setPositiveButton(fragment.getString(R.string.yes), new DeleteLineClickListener(fragment, position));
                        dialog.setNegativeButton(fragment.getString(R.string.cancel), null);
                        DialogUtils.show(dialog.create(), fragment.getContext());
                    } else {
                        Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                // remove(int) deletes by index, and every later line shifts down by one.
                fragment.form.lines.remove(position);
                fragment.updateLineList();
            }
        }
    }
}
