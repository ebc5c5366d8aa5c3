/*
 * On retry, increments fragment.page before calling loadList with the current searchQuery, so the
 * reload requests the following page.
 */
package app.mylist3;

import android.view.View;

public class PlaceRetryClickListener implements android.view.View.OnClickListener {
    public final MyListPlaceFragment fragment;

    public PlaceRetryClickListener(MyListPlaceFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.page++;
        fragment.loadList(fragment.searchQuery);
    }
}
