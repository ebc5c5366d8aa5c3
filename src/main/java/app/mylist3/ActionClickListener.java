/*
 * Forwards every click on the view it is bound to into the host fragment, which recomputes its
 * variant visibility.
 */
package app.mylist3;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {

    public final MyListProductUpdateFragment host;

    public ActionClickListener (MyListProductUpdateFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.updateVariantVisibility();
    }
}
