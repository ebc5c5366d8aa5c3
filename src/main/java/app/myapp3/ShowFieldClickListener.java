/*
 * Click handler that swaps the code-name field for its change layout and clears the icon URL the
 * fragment has stored.
 */
package app.myapp3;

import android.view.View;

public class ShowFieldClickListener implements View.OnClickListener {
    public final MyAppCreateFragment fragment;

    public ShowFieldClickListener(MyAppCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.views.changeCodeNameLayout.setVisibility(View.VISIBLE);
        this.fragment.views.codeNameLayout.setVisibility(View.GONE);
        this.fragment.lastIconUrl = null;
    }
}
