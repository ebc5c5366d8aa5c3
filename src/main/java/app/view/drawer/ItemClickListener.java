package app.view.drawer;

import android.view.View;

import app.session.AppViewBuilder;

/**
 * Opens the item at the given position of a RecyclerItemAdapter when clicked.
 */
public class ItemClickListener implements View.OnClickListener {

   public final RecyclerItemAdapter adapter;
   public final int position;


   public ItemClickListener(RecyclerItemAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }


   @Override
   public void onClick(View v) {
      // Opens by the position captured when the listener was created, not the holder's current
      // position.
      AppViewBuilder.openItemFragment(adapter.context, adapter.config, position);
   }

}
