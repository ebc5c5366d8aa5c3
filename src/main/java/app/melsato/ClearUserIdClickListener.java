/*
 * Clears the user ID field on the games detail screen when tapped. The call is skipped when the
 * field returns no editable text.
 */
package app.melsato;

import android.view.View;

public class ClearUserIdClickListener implements View.OnClickListener {

    public final GamesDetailFragment fragment;

    public ClearUserIdClickListener(GamesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (this.fragment.binding.inputIdEdit.getText() != null) {
            this.fragment.binding.inputIdEdit.getText().clear();
        }

    }

}
