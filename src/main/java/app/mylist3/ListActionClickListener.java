/*
 * Each click hands off to the service fragment's updateAddServiceVisibility; the clicked view
 * itself is not used.
 */
package app.mylist3;

import android.view.View;

public class ListActionClickListener implements View.OnClickListener {
    public final MyListServiceFragment fragment;

    public ListActionClickListener(MyListServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.updateAddServiceVisibility();
    }
}
