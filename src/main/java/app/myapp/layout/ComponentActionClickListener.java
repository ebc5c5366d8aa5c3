/*
 * Forwards every tap to the preview fragment's togglePanel and keeps no state of its own.
 */
package app.myapp.layout;

import android.view.View;

public class ComponentActionClickListener implements View.OnClickListener {

    public final MyAppPreviewFragment componentFragment;

    public ComponentActionClickListener(MyAppPreviewFragment fragment) {
        this.componentFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        componentFragment.togglePanel();
    }
}
