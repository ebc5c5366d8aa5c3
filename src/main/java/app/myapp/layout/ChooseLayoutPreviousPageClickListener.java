/*
 * Click handler that moves the choose-layout pager back one page; on the first page it asks for
 * -1, which ViewPager clamps to 0.
 */
package app.myapp.layout;

import android.view.View;

public class ChooseLayoutPreviousPageClickListener implements View.OnClickListener {

    public final ChooseLayoutFragment fragment;

    public ChooseLayoutPreviousPageClickListener(ChooseLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.views.demoPager.setCurrentItem(this.fragment.views.demoPager.getCurrentItem() - 1);
    }

}
