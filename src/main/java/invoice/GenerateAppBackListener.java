/*
 * Click listener for the back button of the app-generation sheet. It only dismisses the sheet and
 * leaves the selected plan and the helper untouched.
 */
package invoice;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * An {@link View.OnClickListener} that dismiss this dialog.
 */
public final class GenerateAppBackListener implements View.OnClickListener {

    public final GenerateAppDialog ownerFragment;

    public GenerateAppBackListener(@NotNull GenerateAppDialog target) {
        this.ownerFragment = target;
    }

    @Override
    public final void onClick(View v) {
        ownerFragment.dismiss();
    }
}
