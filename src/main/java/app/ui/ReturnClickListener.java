/*
 * Click handler that dismisses the FilterOrderSheet passed to its constructor.
 */
package app.ui;

import android.view.View;

public class ReturnClickListener implements View.OnClickListener {

    public final FilterOrderSheet fragment;

    public ReturnClickListener(FilterOrderSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
