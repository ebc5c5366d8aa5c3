package app.ui;

import android.view.View;

/**
 * Forwards every click to target.dismiss(); the clicked view is ignored.
 */
public class ActionClickListener implements View.OnClickListener {
    public final IconRecommendationSheet target;

    public ActionClickListener(final IconRecommendationSheet target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        this.target.dismiss();
    }
}
