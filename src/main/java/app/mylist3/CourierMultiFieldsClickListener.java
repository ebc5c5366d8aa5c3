/*
 * Forwards each click on the view it is attached to into the courier fragment's updateMultiFields
 * call, and keeps no state of its own.
 */
package app.mylist3;

import android.view.View;

public class CourierMultiFieldsClickListener implements View.OnClickListener {

    private final MyListCourierFragment owner;

    public CourierMultiFieldsClickListener(MyListCourierFragment fragment) {
        owner = fragment;
    }


    @Override
    public void onClick(View view) {
        owner.updateMultiFields();
    }
}
