/*
 * Header click handler for a form row that collapses the detail area when it is visible and
 * expands it otherwise, swapping the arrow icon to point down or up to match.
 */
package app.myapp2;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class ToggleDetailClickListener implements View.OnClickListener {
    public final MyAppFormAdapter.MyAppFormViewHolder holder;

    public ToggleDetailClickListener(MyAppFormAdapter adapter, MyAppFormAdapter.MyAppFormViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        MyAppFormAdapter.MyAppFormViewHolder h = holder;
        // Only VISIBLE counts as open; INVISIBLE and GONE both lead to expanding.
        if (h.detailLayout.getVisibility() == View.VISIBLE) {
            AppUtils.collapse(h.detailLayout);
            h.arrowIcon.setImageResource(R.drawable.ic_arrow_down);
        } else {
            AppUtils.expand(h.detailLayout);
            h.arrowIcon.setImageResource(R.drawable.ic_arrow_up);
        }
    }
}
