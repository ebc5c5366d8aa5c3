/*
 * Opens the owner's destination picker as a dialog on each tap.
 */
package app.mylist3;

import android.view.View;

/**
 * Shows the destination picker dialog under the tag "select_form".
 */
public class DestinationSelectFormClickListener implements View.OnClickListener {
    public final MyListCourierFragment owner;

    public DestinationSelectFormClickListener(MyListCourierFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        // getActivity() is null once the fragment is detached, so the tap must come while it is
        // attached.
        owner.destinationPicker.show(owner.getActivity().
                getSupportFragmentManager(), "select_form");
    }
}
