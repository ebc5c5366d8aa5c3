/*
 * Clears the game detail form's user-id field when the logo view is clicked, and leaves a field
 * with no text buffer alone.
 */
package app.melsato;

import android.view.View;

public class GamesDetailClearListener implements View.OnClickListener {
    public final GamesDetailFragment fragment;

    public GamesDetailClearListener(GamesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.binding.inputUserIdEdit.getText() != null)
            this.fragment.binding.inputUserIdEdit.getText().clear();
    }
}
