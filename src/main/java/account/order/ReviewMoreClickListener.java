/*
 * Opens a popup menu anchored to the tapped more button. The menu's delete item is handled by
 * ReviewDeleteMenuListener, which reads this listener's adapter, review and position.
 */
package account.order;

import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.welvevex.buataplikasiandroid.R;

import app.model.ReviewItem;

public class ReviewMoreClickListener implements View.OnClickListener {

    /**
     * The row index at bind time; it is passed on to the delete chain.
     */
    public final int position;
    public final ReviewAdapter adapter;
    public final ReviewItem review;

    public ReviewMoreClickListener(ReviewAdapter adapter, ReviewItem review, int position) {
        this.adapter = adapter;
        this.review = review;
        this.position = position;
    }

    @Override
    public void onClick(View clickedView) {
        PopupMenu menu = new PopupMenu(adapter.context, clickedView);
        MenuInflater inflater = menu.getMenuInflater();
        inflater.inflate(R.menu.more_delete, menu.getMenu());
        menu.show();
        // Set after show, which still works because item taps arrive later on the main thread.
        menu.setOnMenuItemClickListener(new ReviewDeleteMenuListener(this));
    }
}
