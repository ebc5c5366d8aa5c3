/*
 * Shows the owner's iconRecommender under the tag "select_my_app_list"; owner.getActivity() must
 * be non-null when the click arrives.
 */
package app.ui;

import android.view.View;

public class SelectAppClickListener implements View.OnClickListener {
    public final CtaButtonCreateDialog owner;

    public SelectAppClickListener(final CtaButtonCreateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.iconRecommender.show(this.owner.getActivity().getSupportFragmentManager(), "select_my_app_list");
    }
}
