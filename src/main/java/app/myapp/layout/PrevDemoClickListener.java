/*
 * Moves the template demo pager one page back on click; ViewPager clamps a position below zero to
 * the first page.
 */
package app.myapp.layout;

import android.view.View;

import androidx.annotation.NonNull;

public class PrevDemoClickListener implements View.OnClickListener {

    private final MyAppLayoutTemplateFragment fragment;

    public PrevDemoClickListener(@NonNull MyAppLayoutTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.views.demoPager.setCurrentItem(fragment.views
                .demoPager.getCurrentItem() - 1);
    }
}
