/*
 * Click handler that clears the parent form's chosen calendar and blanks its expiry date text by
 * passing null to setDateText.
 */
package app.mylist3;

import android.view.View;

public class ClearOriginClickListener implements View.OnClickListener {
    public final MyListServiceCreateFragment parent;

    public ClearOriginClickListener(MyListServiceCreateFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.calendar = null;
        MyListServiceCreateFragment.setDateText(parent, parent.views.expiredDate, null);
    }
}
