/*
 * Click handler that holds a courier fragment and, on each click, delegates to that fragment's
 * updateServiceVisibility without reading the clicked view.
 */
package app.mylist3;

import android.view.View;

public class CourierServiceVisibilityClickListener implements View.OnClickListener {
    public final MyListCourierFragment fragment;

    @Override
    public void onClick(View view) {
        // Retrying just reruns updateServiceVisibility on the fragment.
        fragment.updateServiceVisibility();
    }

    public CourierServiceVisibilityClickListener(MyListCourierFragment fragment) {
        this.fragment = fragment;
    }
}
