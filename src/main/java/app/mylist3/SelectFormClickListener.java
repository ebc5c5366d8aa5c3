/*
 * Click listener that shows the courier fragment's originPicker through the activity's support
 * fragment manager, under the tag "select_form".
 */
package app.mylist3;

import android.view.View;

public class SelectFormClickListener implements View.OnClickListener {
    public final MyListCourierFragment fragment;

    public SelectFormClickListener(MyListCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MyListCourierFragment courierFragment = this.fragment;
        // getActivity is not checked here, so the fragment must be attached when the click
        // arrives.
        courierFragment.originPicker.show(courierFragment.getActivity().getSupportFragmentManager(), "select_form");
    }
}
