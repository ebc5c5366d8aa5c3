/*
 * Moves the template demo pager one page forward on click; ViewPager clamps a position past the
 * last page.
 */
package app.myapp.layout;

import android.view.View;

import androidx.annotation.NonNull;

public class NextDemoClickListener implements View.OnClickListener {

    private final MyAppLayoutTemplateFragment fragment;

    public NextDemoClickListener(@NonNull MyAppLayoutTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.views.demoPager.setCurrentItem(fragment.views
                .demoPager.getCurrentItem() + 1);
    }
}
