package views;

import android.view.View;

/**
 * Picks views in a view tree walk; stopAtMatch tells whether the walk ends at the first match.
 */
public interface ViewPredicate {
    boolean test(View view);

    boolean stopAtMatch();
}
