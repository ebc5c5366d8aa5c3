/*
 * Any click on its view asks the courier form fragment to recompute its service views through
 * toggleServiceViews.
 */
package app.mylist3;

import android.view.View;

public class FormOptionClickListener implements View.OnClickListener {
    public final CourierListFormFragment fragment;

    public FormOptionClickListener(CourierListFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleServiceViews();
    }
}
