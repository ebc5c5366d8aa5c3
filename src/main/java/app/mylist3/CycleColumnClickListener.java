/*
 * Click handler that moves the parent's column count up by one and then refreshes its summary.
 */
package app.mylist3;

import android.view.View;

import app.model.ShopItem;

public class CycleColumnClickListener implements View.OnClickListener {
    public final MyListPlaceFragment parent;

    public CycleColumnClickListener(MyListPlaceFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        ShopItem myList = parent.myList;
        myList.colNum++;
        // Wraps past 8, so the count cycles 1 to 8: a tap on 8 gives 9, which resets to 1.
        if (myList.colNum > 8) {
            myList.colNum = 1;
        }
        parent.refreshSummary();
    }
}
