/*
 * Click handler that dismisses the PopupImageSheet given to its constructor on any click of the
 * view it is set on.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;

public class CloseClickListener implements View.OnClickListener {

    public final PopupImageSheet owner;

    public CloseClickListener(@NonNull PopupImageSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
