/*
 * Forwards each click on the attached view to the preview fragment's togglePanel call, with no
 * check of the view or the fragment's state.
 */
package app.builder.handlers;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {

    public final MyWebLayoutPreviewFragment fragment;

    public ActionClickListener(MyWebLayoutPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.togglePanel();
    }
}
