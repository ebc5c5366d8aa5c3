/*
 * Advances the owning list fragment to its next page, then reloads the list for its current
 * keyword, passing 1 to loadList.
 */
package app.mycomponent;

import android.view.View;

public class CountIncrementClickListener implements View.OnClickListener {

    public final MyComponentListItemsFragment owner;

    public CountIncrementClickListener(MyComponentListItemsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.page++;

        this.owner.loadList(1, this.owner.keyword);
    }
}
