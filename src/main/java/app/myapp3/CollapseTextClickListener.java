/*
 * Click handler that collapses the app description to four lines and swaps the hide button for the
 * show button.
 */
package app.myapp3;

import android.view.View;

public class CollapseTextClickListener implements View.OnClickListener {
    public final MyAppDownloadFragment owner;

    public CollapseTextClickListener(MyAppDownloadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.views.descriptionHideButton.setVisibility(View.GONE);
        this.owner.views.descriptionShowButton.setVisibility(View.VISIBLE);
        this.owner.views.appDescription.setMaxLines(4);
    }
}
