/*
 * Moves the layout pager one page forward on click; ViewPager clamps a position past the last
 * page.
 */
package app.myapp.layout;

import android.view.View;

import androidx.annotation.NonNull;

public class ChooseLayoutNextPageClickListener implements View.OnClickListener {

    private final ChooseLayoutFragment fragment;

    public ChooseLayoutNextPageClickListener(@NonNull ChooseLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.views.demoPager.setCurrentItem(fragment.views.demoPager.getCurrentItem() + 1);
    }
}
