/*
 * On click, has the host's repository show the edit-layout coach-mark title and message, then
 * closes the host dialog.
 */
package app.ui;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class EditLayoutHintListener implements View.OnClickListener {

    public final GuidelineDialogFragment host;

    public EditLayoutHintListener(GuidelineDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.repository.showHint(host.getString(R.string.coach_mark_edit_layout_title),
                host.getString(R.string.coach_mark_edit_layout_message));
        host.dismiss();
    }
}
