/*
 * Click handler that asks HelpAppFragment to load its help content again through loadHelpApp.
 */
package app.account;

import android.view.View;

public class ReloadClickListener implements View.OnClickListener {
    public final HelpAppFragment fragment;

    public ReloadClickListener(HelpAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.loadHelpApp();
    }
}
