/*
 * Click handler that passes each click on its view to the form fragment's visibility-change
 * confirmation.
 */
package app.mylist3;

import android.view.View;

public class ClickListener implements View.OnClickListener {
    public final MyListFormFragment owner;

    public ClickListener(MyListFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.confirmVisibilityChange();
    }
}
