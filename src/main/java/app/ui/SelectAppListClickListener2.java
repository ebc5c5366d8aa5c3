/*
 * Shows the host's product selector dialog with the tag select_my_app_list, using the host
 * activity's fragment manager.
 */
package app.ui;

import android.view.View;

public class SelectAppListClickListener2 implements View.OnClickListener {
    public final CtaButtonFormDialog host;

    public SelectAppListClickListener2(CtaButtonFormDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.productSelector.show(host.getActivity().getSupportFragmentManager(), "select_my_app_list");
    }
}
