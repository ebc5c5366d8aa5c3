package category;

import android.view.MotionEvent;
import android.view.View;

/**
 * CategoryFragment attaches this to the subcategory pager when it has fewer than four pages.
 */
public class TouchBlockListener implements View.OnTouchListener {

    public TouchBlockListener(final CategoryFragment fragment) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Consume every touch so the pager cannot be swiped
        return true;
    }
}
