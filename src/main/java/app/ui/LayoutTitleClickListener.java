/*
 * Applies the text typed into the hint dialog as the search hint of the current layout screen. It
 * takes the target fragment from the hosting activity, writes the text into that fragment's model,
 * refreshes the fragment and dismisses the dialog.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.myapp.layout.ChooseLayoutFragment;
import app.myapp.layout.MyAppLayoutEditFragment;
import app.myapp.layout.MyAppPreviewFragment;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppChooseLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

public class LayoutTitleClickListener implements View.OnClickListener {
  public final InputHintDialog owner;

  public LayoutTitleClickListener(InputHintDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    // Only these two host activities are handled; any other context just dismisses. Here
    // owner.target is taken from the activity's fragment field.
    if (owner.getContext() instanceof MyAppLayoutActivity) {
      owner.target =
          ((MyAppLayoutActivity) owner.getContext()).fragment;

      Fragment fragment = owner.target;
      // Edit fragments refresh their pager and preview fragments their component list; any other
      // fragment type gets no update.
      if (fragment instanceof MyAppLayoutEditFragment) {

        MyAppLayoutEditFragment target =
            (MyAppLayoutEditFragment) fragment;

        String title = owner.views.contentInput.getText().toString();
        target.app.searchHint = title;

        target.refreshPager();
      } else if (fragment instanceof MyAppPreviewFragment) {

        MyAppPreviewFragment previewFragment =
            (MyAppPreviewFragment) fragment;

        String title = owner.views.contentInput.getText().toString();
        previewFragment.appData.searchHint = title;

        previewFragment.refreshComponents();
      }
    } else if (owner.getContext()
            instanceof MyAppChooseLayoutActivity) {
      // From the layout chooser, only a ChooseLayoutFragment receives the hint and a pager
      // refresh.
      owner.target =
          ((MyAppChooseLayoutActivity) owner.getContext()).currentFragment;

      Fragment fragment = owner.target;
      if (fragment instanceof ChooseLayoutFragment) {

        ChooseLayoutFragment target =
            (ChooseLayoutFragment) fragment;

        String title = owner.views.contentInput.getText().toString();
        target.appLayout.searchHint = title;

        target.refreshPager();
      }
    }

    // Dismissal runs whether or not a target was updated.
    owner.dismiss();
  }
}
