/*
 * Click listener that reruns the term-page load of the fragment it holds, which checks
 * connectivity again on each click.
 */
package app.inbox;

import android.view.View;

public class AboutTermBackClickListener implements View.OnClickListener {

    public final AboutTermFragment fragment;

    public AboutTermBackClickListener(AboutTermFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadTerm();
    }
}
