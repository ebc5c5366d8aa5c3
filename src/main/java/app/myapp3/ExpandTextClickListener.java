/*
 * Expands the app description in the download fragment: hides the show button, shows the hide
 * button and lifts the line limit so the whole text is displayed.
 */
package app.myapp3;

import android.view.View;

public class ExpandTextClickListener implements View.OnClickListener {

    public final MyAppDownloadFragment holder;

    public ExpandTextClickListener(final MyAppDownloadFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        holder.views.descriptionShowButton.setVisibility(View.GONE);
        holder.views.descriptionHideButton.setVisibility(View.VISIBLE);
        holder.views.appDescription.setMaxLines(Integer.MAX_VALUE);
    }

}
