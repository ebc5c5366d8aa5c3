/*
 * Opens the price negotiation dialog, giving it the courier fragment as its model and the
 * fragment's originalPrice as the starting price.
 */
package app.itemview;

import android.view.View;

import app.ui.NegotiableDialog;

public class NegotiableClickListener implements View.OnClickListener {
    public final ItemViewCourierFragment fragment;

    public NegotiableClickListener(ItemViewCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Skipped when the fragment is detached, since the dialog needs the activity's fragment
        // manager.
        if (fragment.getActivity() != null) {
            NegotiableDialog dialog = new NegotiableDialog();
            dialog.model = fragment;
            dialog.price = fragment.originalPrice;
            dialog.show(fragment.getActivity().getSupportFragmentManager(), "negotiable");
        }
    }
}
