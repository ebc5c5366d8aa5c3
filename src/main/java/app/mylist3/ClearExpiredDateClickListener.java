/*
 * A click drops the fragment's stored calendar and passes null to setDateText for the expired-date
 * field, so no expiry date stays selected.
 */
package app.mylist3;

import android.view.View;

public class ClearExpiredDateClickListener implements View.OnClickListener {
    public final MyListServiceFragment fragment;

    public ClearExpiredDateClickListener(MyListServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.calendar = null;
        fragment.setDateText(fragment.views.expiredDateField, null);
    }
}
